/*
 * Binds each Pdellbad entry into a frm_pdetalle_vw row, showing idda, noma, peca, pedo, qant and
 * acto as text. acto decides which of imgb1, imgb2 and imgb3 are visible, while cbio alone decides
 * the name color and the imgb0 icon. imgb1 and imgb2 both open Pdetalme through abreMensa and
 * differ only in the pdopt extra; imgb3 opens Mainagme. Tapping the row itself calls
 * Util.noTeclado.
 */
package com.valviria.alfila.adapta

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.R
import com.valviria.alfila.mensa.Mainagme
import com.valviria.alfila.mensa.Pdetalme
import com.valviria.alfila.util.Util

class Pdellcad(private val list: ArrayList<Pdellbad>): RecyclerView.Adapter<ViewHoldert>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoldert {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.frm_pdetalle_vw, parent, false)
        return ViewHoldert(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHoldert, position: Int) {
        val currentItem = list[position]

        holder.tvidp.text = currentItem.idda
        holder.tvubi.text = currentItem.noma
        // peca is a Number, so the text follows its runtime type: an Int 5 shows 5, while a Double
        // 5.0 shows 5.0.
        holder.tvact.text = currentItem.peca.toString()
        holder.tvped.text = currentItem.pedo.toString()
        holder.tvqan.text = currentItem.qant.toString()
        holder.tvviv.text = currentItem.acto.toString()

        // When acto is 0, imgb1 and imgb2 are hidden, and imgb3 shows only if cbio is not 1. Any
        // other acto value shows imgb1 and imgb2 and hides imgb3. Each state is set both ways,
        // since a recycled holder may come from another row.
        if (currentItem.acto == 0) {
            holder.imgb1.visibility = View.GONE
            holder.imgb2.visibility = View.GONE
            // For example, acto 0 with cbio 0 shows imgb3, while acto 0 with cbio 1 leaves all
            // three icons hidden.
            holder.imgb3.visibility = if (currentItem.cbio != 1) View.VISIBLE else View.GONE
        } else {
            holder.imgb1.visibility = View.VISIBLE
            holder.imgb2.visibility = View.VISIBLE
            holder.imgb3.visibility = View.GONE
        }

        // This runs regardless of acto, so a row can have cbio 1 with its action icons still
        // visible.
        if (currentItem.cbio == 1) {
            holder.tvubi.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.bgray))
            holder.imgb0.setImageResource(R.drawable.anclar)
        } else {
            holder.tvubi.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.imgb0.setImageResource(R.drawable.ic_articulo)
        }

        holder.itemView.setOnClickListener { v ->
            Util().noTeclado(v.context, v, 0)
        }

        // imgb1 sends option "2" and imgb2 sends "1"; both pass pedo as a string plus idda and
        // noma.
        holder.imgb1.setOnClickListener { v ->
            abreMensa(v,"2", currentItem.pedo.toString(), currentItem.idda, currentItem.noma)
        }

        holder.imgb2.setOnClickListener { v ->
            abreMensa(v,"1", currentItem.pedo.toString(),currentItem.idda, currentItem.noma)
        }

        // Here the order id goes under pidex, not under the pdped key that abreMensa uses.
        holder.imgb3.setOnClickListener { v ->
            val i = Intent(v.context, Mainagme::class.java)
            i.putExtra("pidex", currentItem.pedo.toString())
            i.putExtra("pdart", currentItem.idda)
            i.putExtra("pdnom", currentItem.noma)
            v.context.startActivity(i)
        }

    }

    /**
     * Arguments map by position to pdopt, pdped, pdart and pdnom, so callers must keep that order.
     */
    private fun abreMensa(vw: View, st1: String, st2: String, st3: String, st4: String){
        val i = Intent(vw.context, Pdetalme::class.java)
        i.putExtra("pdopt", st1)
        i.putExtra("pdped", st2)
        i.putExtra("pdart", st3)
        i.putExtra("pdnom", st4)
        vw.context.startActivity(i)
    }

}
