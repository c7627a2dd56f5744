/*
 * Binds each Mainadad entry into an activ_vw row of a RecyclerView, showing its order id, location
 * name and hour text. The actv value decides both how the row looks and whether its four icons do
 * anything: img41 opens Pdetalle, img42 opens Mainacme and img43 opens Mainadme, each with extras
 * taken from the entry. img44 marks the order header in ttpecabw with fpren 1, builds text with
 * ArmaPedo, passes it to Pdetsusy, shows a message, then resets fpren to 0. Messages go through
 * the Cont passed to the constructor rather than through the tapped view's context.
 */
package com.valviria.alfila.adapta

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.Pdetalle
import com.valviria.alfila.R
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.mensa.Mainacme
import com.valviria.alfila.mensa.Mainadme
import com.valviria.alfila.sincro.Pdetsusy
import com.valviria.alfila.util.ArmaPedo
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

class Mainacad(
            private val Cont: Context,
            private val list: ArrayList<Mainadad>
            ): RecyclerView.Adapter<ViewHolder>() {

    /**
     * Refreshed from the parent's context each time a holder is created.
     */
    lateinit var contx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.activ_vw, parent, false)
        contx = parent.context
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every listener below is set again on each bind and captures this entry, so a recycled
        // holder acts on the row it now shows.
        val currentItem = list[position]

        holder.tvidp.text = currentItem.idpe.toString()
        holder.tvubi.text = currentItem.nbub
        holder.tvhor.text = currentItem.houb

        // Only actv 0 hides the three action icons and greys the name. Other rows get them back,
        // since a recycled holder may come from a finished row.
        if (currentItem.actv == 0) {
            holder.img42.visibility = View.GONE
            holder.img43.visibility = View.GONE
            holder.img44.visibility = View.GONE
        } else {
            holder.img42.visibility = View.VISIBLE
            holder.img43.visibility = View.VISIBLE
            holder.img44.visibility = View.VISIBLE
        }

        if (currentItem.actv == 0) {
            holder.tvubi.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.bgray))
            holder.img41.setImageResource(R.drawable.anclar)
        } else {
            holder.tvubi.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.img41.setImageResource(R.drawable.ic_detalle)
        }

        // Only actv 1 opens the detail screen; any other value, including the greyed actv 0 row,
        // shows the Finalizado message instead.
        holder.img41.setOnClickListener { v ->
            if (currentItem.actv == 1) {
                val i = Intent(v.context, Pdetalle::class.java)
                i.putExtra("parte", currentItem.idpe.toString())
                i.putExtra("idubi", currentItem.nbub)
                i.putExtra("tipex", currentItem.tpub)
                v.context.startActivity(i)
            } else {
                Util().mensajey(Cont, "Finalizado", 0, Color.DKGRAY)
            }
        }

        // Values other than 0 and 1 leave this icon visible but make the tap do nothing; the same
        // holds for img43.
        holder.img42.setOnClickListener { v ->
            if (currentItem.actv == 1) {
                val i = Intent(v.context, Mainacme::class.java)
                i.putExtra("pidex", currentItem.idpe.toString())
                i.putExtra("ubicx", currentItem.idub.toString())
                i.putExtra("ubncx", currentItem.nbub)
                i.putExtra("tipex", currentItem.tpub)
                v.context.startActivity(i)
            }
        }

        holder.img43.setOnClickListener { v ->
            if (currentItem.actv == 1) {
                val i = Intent(v.context, Mainadme::class.java)
                i.putExtra("pidex", currentItem.idpe.toString())
                i.putExtra("ubicx", currentItem.idub.toString())
                i.putExtra("tipex", currentItem.tpub)
                v.context.startActivity(i)
            }
        }

        // A writable database is opened on every tap and closed on each branch, even when actv is
        // not 1.
        holder.img44.setOnClickListener { v ->
            val dbx = Basedb(v.context).writableDatabase
            try {
                if (currentItem.actv == 1) {
                    // Flag the order header while its pre-bill is being sent
                    dbx.execSQL("UPDATE ttpecabw SET fpren = 1 WHERE idped = " + currentItem.idpe + " AND termx = " +Varia.termz + ";")

                    // The text built here from the order id is what consulPdsub receives, together
                    // with that same id.
                    val txt = ArmaPedo().armaPedCab(v.context, currentItem.idpe)
                    Pdetsusy().consulPdsub(v.context, txt, currentItem.idpe)
                    Util().mensajez(Cont, "Precuenta Enviada", 0, Color.DKGRAY)

                    // Cleared only after the send call returns, so the flag stays 1 for the whole
                    // send.
                    dbx.execSQL("UPDATE ttpecabw SET fpren = 0 WHERE idped = " + currentItem.idpe + " AND termx = " +Varia.termz + ";")
                    dbx.close()
                } else dbx.close()
            }
            catch (e: Exception) {
                // Closed here only if the failure happened before the close on the normal path
                // ran.
                if (dbx.isOpen){
                    println("DB Abierta ${e.message}")
                    dbx.close()
                }
                println("ErrorM: buscaUsuario -> ${e.message}")
            }
        }

    }

}
