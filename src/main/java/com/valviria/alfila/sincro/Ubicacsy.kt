/*
 * Pulls the location list from the web service and mirrors it into the local ttubicaw table.
 * consulUbica posts meqa=[{"qq":…}] built from Varia.llawz to the address formed from Varia.rtSvz
 * and Varia.rtUbz. The response listener parses the data array and passes each row whose menza
 * equals 139 to metedbUbica. metedbUbica opens its own writable connection for each row, upserts
 * the row and, when tt1 is above zero, marks the CheckBox as checked.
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

class Ubicacsy {

    //Consultar
    fun consulUbica(contx: Context, tt1: Int, chk: CheckBox) : Boolean {
        //Cola de Peticion -> Datos Enviados
        val url = Varia.rtSvz + Varia.rtUbz // Dominio y Dirección del Service Web
        var pms = false
        val tt8 = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        val tt9: String = "["+abOBJ+"]"
        val queue = Varia.colaz(contx)

        val requestBody =  "meqa=" + tt9

        //Consultamos todos los datos de las ubicaciones en servidor
        //Respuesta Exitosa
        val wsRespuestaExitosa = Response.Listener<String> { response ->
            pms = true

            // Parsing is skipped for an empty reply. Any other reply is read as a JSON object
            // whose data array supplies numeric strings for menza, menze and menzo.
            if (response != "") {
                val arrz = JSONObject(response)
                val ttArrayData = arrz.getJSONArray("data")
                val tartte = ttArrayData.length()
                for (i1 in 0 until tartte) {
                    val pasw: Int =  ttArrayData.getJSONObject(i1).getString("menza").toInt()
                    val iddw: Int =  ttArrayData.getJSONObject(i1).getString("menze").toInt()
                    val nmbw: String =  ttArrayData.getJSONObject(i1).getString("menzy").trim()
                    val actw: Int =  ttArrayData.getJSONObject(i1).getString("menzo").toInt()
                    // For example, a row with menza 139 is saved, while a row with menza 0 only
                    // triggers the message when tt1 is greater than zero.
                    if (pasw == 139) {
                        metedbUbica(contx, iddw, nmbw, actw, tt1, chk)
                    } else {
                        if (tt1 > 0)  Util().mensajey(contx, "Error al Obtener Ubicacion", 0, Color.DKGRAY)
                    }
                }
            }
        }

        //Respuesta Error
        val wsRespuestaError = Response.ErrorListener { error ->
            println("Error: consulUbica -> ${error.message}")
        }

        //Solicitud String -> POST
        val stringReq: StringRequest = object : StringRequest(Method.POST, url, wsRespuestaExitosa , wsRespuestaError) {
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(charset = Charset.defaultCharset())
            }

        }
        //Agregamos solicitud a la cola
        queue.add(stringReq)

        // Volley calls the listener later, so the returned flag reflects the state at the moment
        // the request is queued.
        return pms
    }

    //Meter en BD
    private fun metedbUbica(contx: Context, st1: Int, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        // A new writable database is opened for every row, and each path through this method
        // closes it.
        val dbm = Basedb(contx).writableDatabase
        try {
            val x = ContentValues()

            x.put("idubn", st1)
            x.put("nmubn", st2)
            x.put("acubn", st3)
            // REPLACE resolves a key conflict by replacing the existing location row with the
            // incoming values.
            dbm.insertWithOnConflict("ttubicaw", null, x, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            if (st4 > 0) { chb.isChecked = true }
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${e.message}")
                dbm.close()
            }

            println("Error: metedbUbica -> ${e.message}")
        }
    }
}
