/*
 * Clears an order's active flag on this terminal and then sends the order to the server.
 * consulMasub runs the local UPDATE in metedbMasub first and only then queues a Volley POST. The
 * response listener only reports a rejected order; it never writes to the database.
 */
package com.valviria.alfila.sincro

import android.content.Context
import android.widget.Toast
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Varia
import org.json.JSONObject
import java.nio.charset.Charset

class Mainacsy {

    fun consulMasub(contx: Context, tt1: String, tt2: Int): Boolean {
        var rsts = false
        val rurl = "${Varia.rtSvz}${Varia.rtCuz}"
        val abOBJ = JSONObject()
        abOBJ.put("ppm", tt1)
        abOBJ.put("qqm", Varia.llavz)
        // Brackets around the object make the body carry a JSON array holding this one object,
        // sent as the form field meqa.
        val tcuz = "[$abOBJ]"
        val queue = Varia.colaz(contx)
        val stringReq = object : StringRequest(Method.POST, rurl,
            Response.Listener<String> { response ->
                rsts = true
                if (response != "") {
                    val dtns = JSONObject(response)
                    val pasw = dtns.getString("menza").toInt()
                    // Any menza code other than 417 counts as a failure and shows only a toast; an
                    // empty response shows nothing.
                    if (pasw != 417) Toast.makeText(contx, "Error en Finalizar Pedido",Toast.LENGTH_SHORT).show()
                }
            }, Response.ErrorListener { error ->
                println("ErrorMS: consulPdsub -> ${error.message}")
            }) {
            override fun getBody(): ByteArray {
                return "meqa=$tcuz".toByteArray(Charset.defaultCharset())
            }
        }
        // The flag is cleared before the request is queued, so it stays cleared whatever the
        // server answers, even when the request fails.
        metedbMasub(contx, tt2)
        queue.add(stringReq)
        // Volley runs the listener only once the response arrives, so this returns the value held
        // when the request was queued.
        return rsts
    }

    private fun metedbMasub(contx: Context, st1: Int) {
        val dbm = Basedb(contx).writableDatabase
        try {
            // Only rows still at acped = 1 change, so a second call for the same idped and
            // terminal updates nothing.
            var nsqi = "UPDATE ttpecabw SET acped = 0 WHERE idped = $st1 AND termx = ${Varia.termz} AND acped = 1;"
            dbm.execSQL(nsqi)
            dbm.close()
            println(nsqi)
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("ErrorMS: metedbRegis -> ${e.message}")
        }
    }

}
