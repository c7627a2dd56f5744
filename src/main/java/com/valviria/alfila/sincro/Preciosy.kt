/*
 * Fetches price records from a server and saves them into the local SQLite table ttpreciw.
 * consulPreci posts the request. The response listener parses the data array and calls metedbPreci
 * for each accepted record, and each call opens and closes its own database. A positive tt1 turns
 * on both the error notice and the checkbox tick.
 */
package com.valviria.alfila.sincro

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.widget.CheckBox
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.nio.charset.Charset
import org.json.JSONObject

class Preciosy {

    fun consulPreci(contx: Context,tt1: Int, chk: CheckBox):Boolean {
        var pms = false
        val url = Varia.rtSvz+Varia.rtPez
        val tt8 = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        val tt9 = "[" + abOBJ + "]"
        val queue = Varia.colaz(contx)
        // queue.add only enqueues the request, so the listener runs later, after consulPreci has
        // returned.
        val stringReq1 = object : StringRequest(Method.POST, url,
            Response.Listener<String> { response ->
                pms = true

                if(response != "") {
                    val abUWN = JSONObject(response)
                    val resPRE = abUWN.getJSONArray("data")
                    for (i1 in 0 until resPRE.length()) {
                        // Fields arrive as strings: a menzo of "12.50" becomes 12.5, while a
                        // non-numeric value throws and ends the loop.
                        val pasw = resPRE.getJSONObject(i1).getString("menza").toInt()
                        val iddw = resPRE.getJSONObject(i1).getString("menze").trim()
                        val nmbw = resPRE.getJSONObject(i1).getString("menzy").trim()
                        val actw = resPRE.getJSONObject(i1).getString("menzo").toDouble()
                        // Only records whose menza equals 139 are stored. When tt1 is positive,
                        // each other record shows its own error notice.
                        if(pasw == 139){
                           metedbPreci(contx,iddw,nmbw,actw,tt1,chk)
                        } else {
                            if(tt1 > 0) {
                                Util().mensajey(contx,"Error al Obtener Precios",0,Color.DKGRAY)
                            }
                        }
                    }
                }

            },
            Response.ErrorListener { error ->
                println("Error: consulPreci -> ${error.message}")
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
    private fun metedbPreci(contx: Context,st1: String, st2: String,st3: Double,st4: Int, chb: CheckBox){
        val dbm = Basedb(contx).writableDatabase
        try{
            val values = ContentValues()
            values.put("idtpn", st1)
            values.put("idarn", st2)
            values.put("precn", st3)
            // A row that clashes on a unique constraint is replaced, so repeated syncs overwrite
            // rows rather than duplicate them.
            dbm.insertWithOnConflict("ttpreciw", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()

            // This is reached only after a successful insert, so a failed write leaves the
            // checkbox unchanged.
            if(st4 > 0){
                chb.isChecked = true
            }
        } catch (e: Exception){
            // This covers a failure that happened before the close inside the try.
            if( dbm.isOpen ) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("Error: metedbPreci -> ${e.message}")
        }
    }
}
