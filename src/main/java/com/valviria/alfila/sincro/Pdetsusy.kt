/*
 * Sends an order's detail to the server and, unless told otherwise, clears the detail rows' active
 * flag in ttpedetw. consulPdsub builds a meqa= form body holding a one-object JSON array and
 * queues it with Volley. tt3 selects the mode: at 0 the local update runs and a rejected order is
 * reported; any other value sends the request silently.
 */
package com.valviria.alfila.sincro

import android.content.Context
import android.graphics.Color
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import org.json.JSONObject
import java.nio.charset.Charset

class Pdetsusy {

    /**
     * tt3 defaults to 0, so callers that pass only three arguments get the full behaviour, local
     * update included.
     */
    fun consulPdsub(contx: Context, tt1: String, tt2: Int, tt3: Int = 0): Boolean {
        var rsts = false
        val rurl = "${Varia.rtSvz}${Varia.rtSuz}"
        val abOBJ = JSONObject()
        abOBJ.put("ppm", tt1)
        abOBJ.put("qqm", Varia.llavz)
        val tcuz = "[$abOBJ]"
        val queue = Varia.colaz(contx)
        val stringReq = object : StringRequest(Method.POST, rurl,
            Response.Listener<String> { response ->
                rsts = true
                if (response != "") {
                    val dtns = JSONObject(response)
                    val pasw = dtns.getString("menza").toInt()
                    // A menza code other than 417 counts as a failure, but it is shown only when
                    // tt3 is 0; an empty response shows nothing.
                    if (pasw != 417 && tt3 == 0) {
                        Util().mensajey(contx, "Error en Envio Pedidos", 0, Color.DKGRAY)
                    }
                }
            }, Response.ErrorListener { error ->
                println("ErrorPS: consulPdsub -> ${error.message}")
            }) {
            override fun getBody(): ByteArray {
                return "meqa=$tcuz".toByteArray(Charset.defaultCharset())
            }
        }
        // The flag is cleared before the request is queued, so it stays cleared even if the server
        // later rejects the detail.
        if (tt3 == 0) metedbPdsub(contx, tt2)
        queue.add(stringReq)
        // The listener runs after the response arrives, so the returned value is the one held when
        // the request was queued.
        return rsts
    }

    private fun metedbPdsub(contx: Context, st1: Int) {
        val dbm = Basedb(contx).writableDatabase
        try {
            // Only rows still at acped = 1 for this order and terminal are changed, so repeating
            // the call has no further effect.
            dbm.execSQL("UPDATE ttpedetw SET acped = 0 WHERE idped = $st1 AND termx = ${Varia.termz} AND acped = 1;")
            dbm.close()
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }
            println("Error: metedbRegis -> ${e.message}")
        }
    }

}
