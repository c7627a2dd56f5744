/*
 * Checks a registration code with a server and, if it is accepted, saves the returned user
 * locally. consulRegis posts tt1 with a key and reads one JSON object from the reply. metedbRegis
 * writes to tusariow, sets a flag in ttconfgw and updates Varia.usuaz and Varia.vivaz. A positive
 * tt3 turns on the messages and clears earlier user rows.
 */
package com.valviria.alfila.sincro

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.nio.charset.Charset
import java.util.Locale
import org.json.JSONObject

class Registsy {

    fun consulRegis(contx: Context, tt1: String,tt2: String,tt4: String,tt3:Int):Boolean {
        var pms = false
        val url = Varia.rtUsz
        val tt8 = Varia.llavz
        val abOBJ = JSONObject()
        abOBJ.put("pp", tt1)
        abOBJ.put("qq", tt8)
        val tt9 = "[" + abOBJ + "]"
        val queue = Volley.newRequestQueue(contx)
        val stringReq1 = object : StringRequest(Method.POST, url,
            { response ->
                pms = true
                if(response != "") {
                    val abUWN = JSONObject(response)
                    val valiw = abUWN.getString("menza").toInt()
                    val idusw = abUWN.getString("menze").toInt()
                    val vivaw = abUWN.getString("menzy").toInt()
                    val mesgw = abUWN.getString("menzo")
                    val nombw = abUWN.getString("menzu")

                    // Only status 417 stores the user. Any other status shows the uppercased
                    // server message when tt3 is positive, and Locale.ROOT keeps that case mapping
                    // independent of the device language.
                    if (valiw == 417) {
                        // Arguments map to columns as tt4 to rucdx, tt2 to corrx and tt1 to codex,
                        // so tt1 is both sent as pp and stored.
                        metedbRegis(contx, tt4, tt2, idusw, vivaw, tt1,tt3,nombw)
                    } else {
                        if(tt3 > 0) {
                            Util().mensajez(contx, mesgw.uppercase(Locale.ROOT), 0)
                        }
                    }
                }
            },
            { error ->
                println("ErrorRSY: consulRegis -> ${error.message}")
            }) {

            // Body is sent as meqa=[{"pp": ..., "qq": ...}]
            override fun getBody(): ByteArray {
                val dwte = "meqa="+tt9
                return dwte.toByteArray(Charset.defaultCharset())
            }

        }
        queue.add(stringReq1)

        return pms
    }

    private fun metedbRegis(contx: Context, st1: String,st2: String, st3: Int,st4: Int,st5: String,st6: Int,st7: String){
        val dbm = Basedb(contx).writableDatabase
        try{

            val sqm:String
            // When st6 is positive the table is emptied first, leaving only this user; otherwise
            // the row is upserted beside the existing ones.
            if( st6 > 0 ){
                sqm = "DELETE FROM tusariow;"
                dbm.execSQL(sqm)
            }
            val values = ContentValues()
            values.put("rucdx", st1)
            values.put("corrx", st2)
            values.put("idusx", st3)
            values.put("vivax", st4)
            values.put("codex", st5)
            values.put("nombx", st7)
            dbm.insertWithOnConflict("tusariow", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            // The delete, insert and update run without a transaction, so a failure midway leaves
            // the earlier statements applied.
            val sql = "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'verusuw';"
            dbm.execSQL(sql)
            dbm.close()

            if(st6 > 0) {
                Util().mensajez(contx, "Bienvenido\n$st2", 1)
            }
            // The globals change only after every database step has succeeded; an exception skips
            // them.
            Varia.usuaz = st3
            Varia.vivaz = st4
        } catch (e: Exception){
            if( dbm.isOpen ) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("ErrorRSY: metedbRegis -> ${e.message}")
        }
    }
}
