/*
 * Downloads payment-method rows from the sync server into the local SQLite table ttfpagow.
 * consulFopag posts Varia.llawz under "qq" as a one-element JSON array to Varia.rtSvz plus
 * Varia.rtFpz, using the queue from Varia.colaz. Its listener parses the "data" array and passes
 * each row whose "menza" is 139 to metedbFopag. metedbFopag upserts the row and marks the given
 * checkbox when tt1 is positive.
 */
package com.valviria.alfila.sincro

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.widget.CheckBox
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Varia
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

class Fopagosy {

    @Throws(JSONException::class)
    fun consulFopag(contx: Context, tt1: Int, chk: CheckBox): Boolean {
        var pms = false

        // Varia.rtSvz holds the server path that Configsy.metedbConfi stored after a successful
        // registration.
        val url = Varia.rtSvz + Varia.rtFpz
        val tt8 = Varia.llawz

        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)

        // String templating yields the array text, e.g. [{"qq":"x"}], which is sent as the meqa
        // form value.
        val tt9 = "[$abOBJ]"

        val queue = Varia.colaz(contx)
        val requestBody = "meqa=$tt9"
        val stringReq = object : StringRequest(
                Request.Method.POST, url,
                Response.Listener<String> { response ->

                    pms = true
                    // A null or empty reply is ignored, with no rows stored and no message shown.
                    if (!response.isNullOrEmpty()) {
                        val respuStr = JSONObject(response)
                        val apoArryy = respuStr.getJSONArray("data")
                        // kk is the last index; a zero-length array gives -1, and the loop body
                        // never runs.
                        val kk = apoArryy.length() - 1

                        for (i in 0..kk) {

                            val pasw = apoArryy.getJSONObject(i).getString("menza").toInt()
                            // Unlike Articusy, the id is parsed to Int, so a non-numeric id throws
                            // and the rows after it are skipped.
                            val iddw = apoArryy.getJSONObject(i).getString("menze").toInt()
                            val nmbw = apoArryy.getJSONObject(i).getString("menzy").trim()
                            val actw = apoArryy.getJSONObject(i).getString("menzo").toInt()

                            if (pasw == 139) {
                                metedbFopag(contx, iddw, nmbw, actw, tt1, chk)
                            } else {
                                // With tt1 at 0 a rejected row is skipped silently; otherwise
                                // every rejected row shows its own toast.
                                if (tt1 > 0) {
                                    Toast.makeText(contx, "Error al Obtener Forma Pago", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                },
                Response.ErrorListener { error ->
                    println("ErrorFS: consulFopag -> ${error.message}")
                },
        ) {
            // The form string becomes the POST body bytes in the platform default charset.
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(Charset.defaultCharset())
            }
        }

        queue.add(stringReq)
        return pms
    }

    /**
     * Called once per accepted row, and it opens its own database each time; st4 carries tt1 from
     * the caller.
     */
    private fun metedbFopag(contx: Context, st1: Int, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        val dbh = Basedb(contx)
        val dbm = dbh.writableDatabase
        try {
            val registro = ContentValues()
            registro.put("idfpn", st1)
            registro.put("nmfpn", st2)
            registro.put("acfpn", st3)
            // CONFLICT_REPLACE makes a repeated sync overwrite a conflicting row rather than fail
            // the insert.
            dbm.insertWithOnConflict("ttfpagow", null, registro, SQLiteDatabase.CONFLICT_REPLACE)

            // Closed before the checkbox update, so a UI exception cannot leave the database open.
            dbm.close()

            // Si llega 1 Marca Check
            if (st4 > 0) {
                chb.isChecked = true
            }
        } catch (erm: Exception) {
            // Guards the close, because the database is already closed when the failure happens
            // after the close in the try block.
            if (dbm.isOpen) {
                println("DB Abierta ${erm.message}")
                dbm.close()
            }
            println("ErrorFS: metedbFopag -> ${erm.message}")
        }
    }

}
