/*
 * Downloads a list of observations and stores each accepted entry in the local ttobseaw table.
 * consulObser posts meqa= plus a JSON array holding one object, then loops over the response's
 * data array. It passes each item whose menza equals 139 to metedbObser, which writes the row and
 * may tick the CheckBox it was given. Rejected items are reported through Util().mensajey only
 * when tt1 is above 0.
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
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.Charset

class Observsy {

    fun consulObser(contx: Context, tt1: Int, chk: CheckBox): Boolean {
        var rsts = false
        val rurl = "${Varia.rtSvz}${Varia.rtObz}"
        val abOBJ = JSONObject()
        abOBJ.put("qq", Varia.llawz)
        val tcuz = "[$abOBJ]"
        val queue = Varia.colaz(contx)
        val stringReq = object : StringRequest(Method.POST, rurl,
            Response.Listener<String> { response ->
                rsts = true
                if (response != "") {
                    val dtns = JSONObject(response)
                    // Each element of data supplies menze, menzy and menzo, which are stored as
                    // idobn, nmobn and acobn; menzy is trimmed first.
                    val dtnd: JSONArray = dtns.getJSONArray("data")
                    val dcant = dtnd.length()
                    for (i in 0 until dcant) {
                        val origw = dtnd.getJSONObject(i)
                        val pasw = origw.getString("menza").toInt()
                        val iddw = origw.getString("menze").toInt()
                        val nmbw = origw.getString("menzy").trim()
                        val actw = origw.getString("menzo").toInt()
                        // The check runs per element, so with tt1 > 0 a response with two rejected
                        // items shows the message twice.
                        if (pasw == 139) metedbObser(contx, iddw, nmbw, actw, tt1, chk)
                        else if (tt1 > 0) Util().mensajey(contx, "Error al Obtener Motivos", 0, Color.DKGRAY)
                    }
                }
            }, Response.ErrorListener { error -> println("ErrorMS: consulObser -> ${error.message}")
            }) {
            override fun getBody(): ByteArray {
                return "meqa=$tcuz".toByteArray(Charset.defaultCharset())
            }
        }
        queue.add(stringReq)
        // Volley delivers the response later, so this returns the value held at enqueue time,
        // before the listener has run.
        return rsts
    }

    private fun metedbObser(contx: Context, st1: Int, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        // A fresh writable database is opened and closed for every element stored.
        val dbm = Basedb(contx).writableDatabase
        try {
            val values = ContentValues()
            values.put("idobn", st1)
            values.put("nmobn", st2)
            values.put("acobn", st3)
            // Thanks to CONFLICT_REPLACE, downloading the same entries again overwrites clashing
            // rows instead of failing the insert.
            dbm.insertWithOnConflict("ttobseaw", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            // The box is ticked only after the insert and close completed without an exception,
            // and only when st4, the caller's tt1, is positive.
            if (st4 > 0) chb.isChecked = true
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("ErrorMS: metedbObser -> ${e.message}")
        }
    }
}
