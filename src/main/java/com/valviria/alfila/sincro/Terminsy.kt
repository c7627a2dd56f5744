/*
 * Downloads records from a server and mirrors them into table ttpotraw, keeping only rows that
 * carry the latest incoming date. consulTermi posts the request. Its response listener calls
 * metedbTermi for each record with a positive menza, and each call opens its own database, prunes
 * old rows and upserts the new one.
 */
package com.valviria.alfila.sincro

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Varia
import java.nio.charset.Charset
import org.json.JSONObject

class Terminsy {

    fun consulTermi(contx: Context):Boolean {
        var pms = false
        val url = Varia.rtSvz+Varia.rtTez
        val tt8 = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        val tt9 = "[" + abOBJ + "]"
        val queue = Varia.colaz(contx)

        // The listener runs asynchronously after queue.add, and no message is shown for any
        // outcome; errors only reach the console.
        val stringReq1 = object : StringRequest(Method.POST, url,
            Response.Listener<String> { response ->
                pms = true

                if(response != "") {
                    val abUWN = JSONObject(response)
                    val resTer = abUWN.getJSONArray("data")
                    for (i1 in 0 until resTer.length()) {
                        // All four fields must be present, since getString throws for a missing
                        // key and toInt throws for non-numeric text.
                        val terw = resTer.getJSONObject(i1).getString("menza").toInt()
                        val ubiw = resTer.getJSONObject(i1).getString("menze").toInt()
                        val estw = resTer.getJSONObject(i1).getString("menzy").toInt()
                        val fecw = resTer.getJSONObject(i1).getString("menzo").trim()
                        if(terw > 0){
                            metedbTermi(contx,terw,ubiw,estw,fecw)
                        }
                    }
                }

            },
            Response.ErrorListener { error ->
                println("ErrorTS: consulTermi -> ${error.message}")
            }) {

            // Body is sent as meqa=[{"qq": ...}]
            override fun getBody(): ByteArray {
                val dwte = "meqa="+tt9
                return dwte.toByteArray(Charset.defaultCharset())
            }

        }
        queue.add(stringReq1)

        return pms
    }
    private fun metedbTermi(contx: Context,st1: Int, st2: Int, st3: Int,st4: String){
        val dbm = Basedb(contx).writableDatabase
        try{
            val values = ContentValues()
            // Drop rows whose date differs from the incoming one
            val sqm = "DELETE FROM ttpotraw WHERE NOT feton = ?;"
            // Pruning runs once per record, so records with different dates in one response delete
            // each other: rows dated X are removed when a later record dated Y arrives. Rows with
            // a NULL feton are kept, because NOT NULL = ? yields NULL.
            dbm.execSQL(sqm, arrayOf<Any>(st4))
            values.put("idton", st1)
            values.put("idubn", st2)
            values.put("acton", st3)
            values.put("feton", st4)
            // A row that clashes on a unique constraint is replaced, so the same record synced
            // twice stays one row.
            dbm.insertWithOnConflict("ttpotraw", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()

        } catch (e: Exception){
            if( dbm.isOpen ) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("ErrorTS: metedbTermi -> ${e.message}")
        }
    }

}
