/*
 * Shows a list of Pdetabad items as rows of frm_pdetabus_vw, each with its idda, noma, peca and
 * pedo values. Tapping the icon adds the row's article to the order in the local SQLite table
 * ttpedetw. meteNewPed first asks buscaLinPed for the next free line number, then asks buscaArtPed
 * for the article's current quantity and line. It then writes one row that either starts a new
 * line at quantity 1 or raises the existing quantity by one. Each helper opens its own Basedb
 * connection and closes it before returning, so the two reads and the write never share a
 * connection.
 */
package com.valviria.alfila.adapta

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

class Pdetacad(private val Cont : Context, private val list: ArrayList<Pdetabad>) :
    RecyclerView.Adapter<ViewHolderd>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderd {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.frm_pdetabus_vw, parent, false)
        return ViewHolderd(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderd, position: Int) {
        val currentItem = list[position]

        holder.tvidp.text = currentItem.idda
        holder.tvubi.text = currentItem.noma
        holder.tvact.text = currentItem.peca.toString()
        holder.tvped.text = currentItem.pedo.toString()

        // Tapping the row itself only hides the keyboard and shows a hint. It writes nothing, so
        // the icon is the only way to add the article.
        holder.itemView.setOnClickListener{
            Util().noTeclado(it.context, it, 0)
            Util().mensajez(Cont,"Presionar en el Icono",0)
        }
        // pedo is passed as the order id and idda as the article id. These same two values key
        // every query below.
        holder.imgb1.setOnClickListener {
            Util().noTeclado(it.context, it, 0)
            meteNewPed(it, currentItem.pedo, currentItem.idda)
            Util().mensajez(Cont,"Articulo Agregado",0)
        }
    }
    // Returns "quantity@line" of the article in the order, "0@0" if absent
    private fun buscaArtPed(vw : View, st1:Int, st2:String):String {
        // These defaults stay in place when no row matches or the query throws, so the caller
        // reads quantity 0 and treats the article as new.
        var qntd = "0"; var lind="0"
        val dbh = Basedb(vw.context)
        val db2 = dbh.readableDatabase
        try {
            // The article id is bound as a parameter, while the order id and terminal are inlined
            // into the SQL. Only rows for the current terminal with fcamn = 0 match. If several
            // rows match, the loop keeps the last one.
            val sql = "SELECT IFNULL(qantn,0) tqan, IFNULL(linen,0) tlin FROM ttpedetw WHERE idped = $st1 " +
                    "AND termx = ${Varia.termz} AND idarn = ? AND fcamn = 0;"
            val fil = db2.rawQuery(sql, arrayOf(st2))
            while (fil.moveToNext()) {
                qntd = fil.getInt(0).toString()
                lind = fil.getInt(1).toString()
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrorM: buscaUsuario -> ${e.message}")
        }
        return "$qntd@$lind"
    }
    // Adds the article to the order, or increments its quantity on its existing line
    private fun meteNewPed(vw:View, st1:Int, st2 : String) {
        // The next line number is computed every time, but it is used only when the article is not
        // yet in the order.
        val st5 = buscaLinPed(vw,st1)
        val st6 = buscaArtPed(vw,st1,st2); val st7 = st6.split("@")
        var qan = st7[0].toInt(); var lin = 0
        if (qan == 0) {qan = 1; lin = st5} else {qan++; lin = st7[1].toInt()}
        val dbh = Basedb(vw.context); val dbm = dbh.writableDatabase
        try {
            val map = ContentValues()
            map.put("idped", st1);  //0
            map.put("termx", Varia.termz);  //1
            map.put("idarn", st2);  //2
            map.put("qantn", qan);  //3
            map.put("linen", lin);  //4
            // CONFLICT_REPLACE deletes any row that clashes with a key or unique constraint on
            // ttpedetw before inserting. Without such a constraint, each tap adds another row
            // instead of updating one.
            dbm.insertWithOnConflict("ttpedetw", null, map, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
        } catch (e: Exception) {
            if (dbm.isOpen) {println("DB Abierta ${e.message}"); dbm.close()}
            println("Error: metedbArtic -> ${e.message}")
        }
    }
    // Next free line number for the order
    private fun buscaLinPed(vw : View, nped:Int):Int {
        var linn = 0
        val dbh = Basedb(vw.context)
        val db2 = dbh.readableDatabase
        try {
            val sql = "SELECT (IFNULL(MAX(linen),0)+1) plin FROM ttpedetw WHERE idped = $nped;"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                linn = fil.getInt(0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrorM: buscaUsuario -> ${e.message}")
        }
        // Stays 0 if the query fails.
        return linn
    }
}
