/*
 * Downloads article rows from the sync server and stores them in the local SQLite table ttarticw.
 * consulArtic posts a form body holding a one-element JSON array with Varia.llawz under "qq"
 * through the shared Volley queue from Varia.colaz. Its response listener walks the "data" array
 * and hands each row whose "menza" is 139 to metedbArtic. metedbArtic upserts that row and ticks
 * the caller's checkbox when tt1 is positive.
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

class Articusy {
    @Throws(JSONException::class)
    fun consulArtic(contx: Context, tt1: Int, chk: CheckBox): Boolean {
        var pms = false

        // The base comes from Varia.rtSvz, which Configsy.metedbConfi sets just before it queues
        // this download.
        val url = Varia.rtSvz + Varia.rtArz
        val tt8 = Varia.llawz

        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)

        // Wraps the object in brackets, so {"qq":"x"} becomes [{"qq":"x"}].
        val tt9 = "[$abOBJ]"

        val queue = Varia.colaz(contx)
        val requestBody = "meqa=$tt9"
        val stringReq = object : StringRequest(
                Request.Method.POST, url,
                Response.Listener<String> { response ->

                    pms = true
                    if (!response.isNullOrEmpty()) {
                        val respuStr = JSONObject(response)
                        val apoArryy = respuStr.getJSONArray("data")
                        // For an empty "data" array kk is -1, so 0..kk is an empty range and
                        // nothing is stored.
                        val kk = apoArryy.length() - 1

                        for (i in 0..kk) {

                            // A non-numeric value makes toInt throw, and that stops the loop for
                            // the rows that follow.
                            val pasw = apoArryy.getJSONObject(i).getString("menza").toInt()
                            // The article id stays a trimmed string here, while Fopagosy parses
                            // its id to Int.
                            val iddw = apoArryy.getJSONObject(i).getString("menze").trim()
                            val nmbw = apoArryy.getJSONObject(i).getString("menzy").trim()
                            val actw = apoArryy.getJSONObject(i).getString("menzo").toInt()

                            if (pasw == 139) {
                                metedbArtic(contx, iddw, nmbw, actw, tt1, chk)
                            } else {
                                // tt1 gates the toast, so a caller passing 0 syncs silently; one
                                // toast is shown per rejected row.
                                if (tt1 > 0) {
                                    Toast.makeText(contx, "Error al Obtener Articulos", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                },
                Response.ErrorListener { error ->
                    println("Error: consulArtic -> ${error.message}")
                },
        ) {
            // Sends the prebuilt string as the raw request body, encoded in the platform default
            // charset.
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(Charset.defaultCharset())
            }
        }

        queue.add(stringReq)
        return pms
    }

    /**
     * Opens a fresh Basedb helper and database for every row; st1 is the id, st2 the name, st3 the
     * active flag and st4 the caller's tt1.
     */
    private fun metedbArtic(contx: Context, st1: String, st2: String, st3: Int, st4: Int, chb: CheckBox) {
        val dbh = Basedb(contx)
        val dbm = dbh.writableDatabase
        try {
            val registro = ContentValues()
            registro.put("idarn", st1)
            registro.put("nmarn", st2)
            registro.put("acarn", st3)
            // With CONFLICT_REPLACE, a row that breaks a table constraint replaces the existing
            // row instead of failing.
            dbm.insertWithOnConflict("ttarticw", null, registro, SQLiteDatabase.CONFLICT_REPLACE)

            dbm.close()

            // Si llega 1 Marca Check
            if (st4 > 0) {
                // Each stored row sets the box again, so it ends checked after the first success.
                chb.isChecked = true
            }
        } catch (erm: Exception) {
            // The try block may already have closed the database, so it is closed only if still
            // open.
            if (dbm.isOpen) {
                println("DB Abierta ${erm.message}")
                dbm.close()
            }
            println("Error: metedbArtic -> ${erm.message}")
        }
    }

}
