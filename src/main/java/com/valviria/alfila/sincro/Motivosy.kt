/*
 * Downloads a list of motives and stores each accepted entry in the local ttmotivw table.
 * consulMotiv posts meqa= plus a JSON array holding one object, then walks the response's data
 * array. It hands each item whose menza equals 139 to metedbMotiv, which writes the row and may
 * tick the given CheckBox. A failed request only prints the error, and an empty response stores
 * nothing.
 */
package com.valviria.alfila.sincro

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.widget.CheckBox
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Varia
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.Charset

class Motivosy {

    fun consulMotiv(contx: Context, tt1: Int, chk: CheckBox): Boolean {
        var rsts = false
        val rurl = "${Varia.rtSvz}${Varia.rtMoz}"
        val abOBJ = JSONObject()
        abOBJ.put("qq", Varia.llawz)
        val tcuz = "[$abOBJ]"
        val queue = Varia.colaz(contx)
        val stringReq = object : StringRequest(Method.POST, rurl,
            Response.Listener<String> { response ->
                rsts = true
                if (response != "") {
                    val dtns = JSONObject(response)
                    // The response must hold a data array; each element's menze, menzy and menzo
                    // are stored as idmon, nmmon and acmon.
                    val dtnd: JSONArray = dtns.getJSONArray("data")
                    val dcant = dtnd.length()
                    for (i in 0 until dcant) {
                        val origw = dtnd.getJSONObject(i)
                        val pasw = origw.getString("menza").toInt()
                        val iddw = origw.getString("menze").toInt()
                        val nmbw = origw.getString("menzy").trim()
                        val actw = origw.getString("menzo").toInt()
                        // With tt1 above 0, each rejected element raises its own toast, so three
                        // rejected items show three messages; with tt1 at 0 or below, rejects pass
                        // silently.
                        if (pasw == 139) metedbMotiv(contx, iddw, nmbw, actw, tt1, chk)
                        else if (tt1 > 0) Toast.makeText(contx, "Error al Obtener Motivos",Toast.LENGTH_SHORT).show()
                    }
                }
            }, Response.ErrorListener { error -> println("ErrorMS: consulMotiv -> ${error.message}")
            }) {
            override fun getBody(): ByteArray {
                return "meqa=$tcuz".toByteArray(Charset.defaultCharset())
            }
        }
        queue.add(stringReq)
        // The listener runs only after the response arrives, so this returns the value held when
        // the request was queued.
        return rsts
    }

    private fun metedbMotiv(contx: Context, st1: Int, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        // The database is opened and closed once for each stored element, not once per download.
        val dbm = Basedb(contx).writableDatabase
        try {
            val values = ContentValues()
            values.put("idmon", st1)
            values.put("nmmon", st2)
            values.put("acmon", st3)
            // CONFLICT_REPLACE lets a repeated download overwrite a row that clashes on a unique
            // constraint, so the insert does not fail on it.
            dbm.insertWithOnConflict("ttmotivw", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            // This line is reached only when nothing above threw, and it ticks the box only for
            // st4 > 0, which is the tt1 passed to consulMotiv.
            if (st4 > 0) chb.isChecked = true
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("ErrorMS: metedbMotiv -> ${e.message}")
        }
    }
}
