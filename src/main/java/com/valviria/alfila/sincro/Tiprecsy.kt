/*
 * Downloads the price-type catalogue from the web service and stores each accepted row in the
 * local ttipopew table. consulTipre sends a POST carrying meqa=[{"qq":…}] through the shared
 * Volley queue from Varia.colaz. Its success listener walks the data array and hands rows with
 * menza 139 to metedbTipre. metedbTipre writes the row and, if tt1 is positive, checks the
 * CheckBox it was given.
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
import org.json.JSONObject
import java.nio.charset.Charset

class Tiprecsy {

    //Consultar
    fun consulTipre(contx: Context, tt1: Int, chk: CheckBox) : Boolean {
        //Cola de Peticion -> Datos Enviados
        val url = Varia.rtSvz + Varia.rtTpz // Dominio y Dirección del Service Web
        var pms = false
        val tt8 = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        val tt9: String = "["+abOBJ+"]"
        val queue = Varia.colaz(contx)

        val requestBody =  "meqa=" + tt9

        //Consultamos todos los datos de los tipos de precios en servidor
        //Respuesta Exitosa
        val wsRespuestaExitosa = Response.Listener<String> { response ->
            pms = true

            // An empty response leaves the table unchanged. A non-empty one must parse as a JSON
            // object with a data array, or JSONObject throws inside the listener.
            if (response != "") {
                val arrz = JSONObject(response)
                val ttArrayData = arrz.getJSONArray("data")
                val tartte = ttArrayData.length()
                for (i1 in 0 until tartte) {
                    val pasw: Int =  ttArrayData.getJSONObject(i1).getString("menza").toInt()
                    // Unlike the numeric ids of the sibling tables, the price-type id is kept as a
                    // trimmed string, so idtpn receives text.
                    val iddw: String =  ttArrayData.getJSONObject(i1).getString("menze").toString().trim()
                    val nmbw: String =  ttArrayData.getJSONObject(i1).getString("menzy").toString().trim()
                    val actw: Int =  ttArrayData.getJSONObject(i1).getString("menzo").toInt()
                    if (pasw == 139) {
                        metedbTipre(contx, iddw, nmbw, actw, tt1, chk)
                    } else {
                        // The message appears once per rejected row and only when tt1 is positive;
                        // a zero tt1 rejects rows silently.
                        if (tt1 > 0) Util().mensajey(contx, "Error al Obtener Tipo Precio",   0, Color.DKGRAY)
                    }
                }
            }
        }

        //Respuesta Error
        val wsRespuestaError = Response.ErrorListener { error ->
            println("Error: consulTipre -> ${error.message}")
        }

        //Solicitud String -> POST
        val stringReq: StringRequest = object : StringRequest(Method.POST, url, wsRespuestaExitosa , wsRespuestaError) {
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(charset = Charset.defaultCharset())
            }

        }
        //Agregamos solicitud a la cola
        queue.add(stringReq)

        // The flag is set inside the asynchronous listener, so its value here is the one it holds
        // when the request is added to the queue.
        return pms
    }

    //Meter en BD
    private fun metedbTipre(contx: Context, st1: String,  st2: String, st3: Int, st4: Int, chb: CheckBox) {
        val dbm = Basedb(contx).writableDatabase
        try {
            val x = ContentValues()

            x.put("idtpn", st1)
            x.put("nmtpn", st2)
            x.put("actpn", st3)
            dbm.insertWithOnConflict("ttipopew", null, x, SQLiteDatabase.CONFLICT_REPLACE)
            // The connection is closed before the CheckBox is touched, so the box is ticked only
            // after the insert returned without throwing.
            dbm.close()
            if (st4 > 0) { chb.isChecked = true }
        } catch (e: Exception) {
            // On failure the CheckBox stays as it was, and an open connection is closed before the
            // error is logged.
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }

            println("Error: metedbTipre -> ${e.message}")
        }
    }
}
