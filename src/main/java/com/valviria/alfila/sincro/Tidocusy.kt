/*
 * Fetches the document-type list from the web service with a Volley POST and copies each accepted
 * row into the local ttipodow table. consulTidoc builds the request and queues it. When the
 * response arrives, its listener parses the data array and calls metedbTidoc once for each row
 * whose menza is 139. metedbTidoc upserts the row and, when tt1 is positive, ticks the given
 * CheckBox.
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

class Tidocusy {

    //Consultar
    fun consulTidoc(contx: Context, tt1: Int, chk: CheckBox) : Boolean {
        //Cola de Peticion -> Datos Enviados
        val url = Varia.rtSvz + Varia.rtTdz // Dominio y Dirección del Service Web
        var pms = false
        val tt8 = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        // Wraps the single object in a JSON array, so the body sent is meqa=[{"qq":…}] with
        // Varia.llawz as the value.
        val tt9: String = "["+abOBJ+"]"
        val queue = Varia.colaz(contx)

        val requestBody =  "meqa=" + tt9

        //Consultamos todos los datos de los tipos de doc en servidor
        //Respuesta Exitosa
        val wsRespuestaExitosa = Response.Listener<String> { response ->
            pms = true

            // An empty body skips parsing. Otherwise the body must be a JSON object holding a data
            // array whose elements carry their fields as strings, and toInt throws
            // NumberFormatException on a non-numeric one.
            if (response != "") {
                val arrz = JSONObject(response)
                val ttArrayData = arrz.getJSONArray("data")
                val tartte = ttArrayData.length()
                for (i1 in 0 until tartte) {
                    val pasw: Int =  ttArrayData.getJSONObject(i1).getString("menza").toInt()
                    val iddw: Int =  ttArrayData.getJSONObject(i1).getString("menze").toInt()
                    val nmbw: String =  ttArrayData.getJSONObject(i1).getString("menzy").trim()
                    val actw: Int =  ttArrayData.getJSONObject(i1).getString("menzo").toInt()
                    // A row with any other menza value is not stored, and when tt1 is positive it
                    // shows one message for that row.
                    if (pasw == 139) {
                        metedbTidoc(contx, iddw, nmbw, actw, tt1, chk)
                    } else {
                        if (tt1 > 0)
                            Util().mensajey(contx, "Error al Obtener Tipo Documento",  0, Color.DKGRAY)
                    }
                }
            }
        }

        //Respuesta Error
        val wsRespuestaError = Response.ErrorListener { error ->
            println("Error: consulTidoc -> ${error.message}")
        }

        //Solicitud String -> POST
        val stringReq: StringRequest = object : StringRequest(Method.POST, url, wsRespuestaExitosa , wsRespuestaError) {
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(charset = Charset.defaultCharset())
            }

        }
        //Agregamos solicitud a la cola
        queue.add(stringReq)

        // The listener runs only after the response arrives, so this returns pms as it stands when
        // the request is queued.
        return pms
    }

    //Meter en BD
    private fun metedbTidoc(contx: Context, st1: Int, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        val dbm = Basedb(contx).writableDatabase
        try {
            val x = ContentValues()

            x.put("iddon", st1)
            x.put("nmdon", st2)
            x.put("acdon", st3)
            // CONFLICT_REPLACE lets an incoming row that collides with a stored key replace it, so
            // repeated syncs refresh rows.
            dbm.insertWithOnConflict("ttipodow", null, x, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            if (st4 > 0) { chb.isChecked = true }
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }

            println("Error: metedbTidoc -> ${e.message}")
        }
    }
}
