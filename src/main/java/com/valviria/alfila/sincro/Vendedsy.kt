/*
 * Downloads the seller list from the server and stores it locally. consulVende posts a one-element
 * JSON array through a Volley queue. Its listener walks the returned "data" array and hands each
 * accepted row to metedbVende, which writes the row into the ttvendew table. tt1 decides whether
 * the checkbox is ticked and whether rejected rows show an error message.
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
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

class Vendedsy {
    @Throws(JSONException::class)
    fun consulVende(contx: Context, tt1: Int, chk: CheckBox): Boolean {

        var pms = false
        var url = Varia.rtSvz + Varia.rtVdz

        var tt8: String = Varia.llawz
        val abOBJ = JSONObject()
        abOBJ.put("qq", tt8)
        // The body is form-style: "meqa=" followed by a JSON array holding one object whose only
        // key is "qq".
        var tt9 = "[" + abOBJ.toString() + "]"

        val queue = Varia.colaz(contx)
        val requestBody = "meqa=" + tt9
        // Runs later, when Volley delivers the reply; an empty reply string skips all parsing.
        val respuestaListener = Response.Listener<String> { response ->
            pms = true
            if (response != ""){
                val responseObj = JSONObject(response)

                val array: JSONArray = responseObj.getJSONArray("data")
                val length = array.length()
                for (i in 0 until length) {
                    // Every field arrives as a string. menza and menzo are converted with toInt,
                    // and the three text fields are trimmed.
                    var pasw = array.getJSONObject(i).getString("menza").toInt()
                    var iddw = array.getJSONObject(i).getString("menze").trim()
                    var nmbw = array.getJSONObject(i).getString("menzy").trim()
                    var actw = array.getJSONObject(i).getString("menzo").toInt()
                    var psww = array.getJSONObject(i).getString("menzu").trim()
                    // Only rows whose menza is 139 are stored. Any other value shows the message
                    // through Util().mensajey, once per such row and only when tt1 > 0.
                    if (pasw == 139) {
                        metedbVende(contx, iddw, nmbw, actw, psww, tt1, chk)
                    }else
                        {
                            if (tt1 > 0){
                                Util().mensajey(contx,"Error al Obtener Vendedores", 0, Color.DKGRAY )
                            }
                    }
                }
            }
        }
        val errorListener = Response.ErrorListener { error ->
            println("Error: consulVende -> " + error.message)
        }
        val stringReq: StringRequest =
            object : StringRequest(Method.POST, url, respuestaListener, errorListener) {
                override fun getBody(): ByteArray {
                    // Volley sends this string as the raw POST body, encoded with the platform
                    // default charset.
                    return requestBody.toByteArray(Charset.defaultCharset())
                }
            }
        queue.add(stringReq)
        return pms
    }

    /**
     * Each call opens its own writable database and closes it after the single insert.
     */
    private fun metedbVende(contx: Context, st1:String, st2:String, st3:Int, st4:String,st5 : Int, chb : CheckBox) {
        val dbm = Basedb(contx).writableDatabase
        try {
            val values = ContentValues()
            values.put("idven", st1)
            values.put("nmven", st2)
            values.put("acven", st3)
            values.put("pwven", st4)
            // With CONFLICT_REPLACE, a row that collides with a stored one on a unique key
            // overwrites it instead of failing.
            dbm.insertWithOnConflict("ttvendew", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            // The checkbox is ticked only after the insert succeeds; an exception jumps past this
            // step.
            if (st5 > 0) {
                chb.isChecked = true
            }
        } catch (e: Exception) {
            // On failure the handle is closed here, because the close inside the try block may not
            // have run.
            if (dbm.isOpen) {
                println("DB Abierta " + e.message)
                dbm.close()
            }
            println("Error: metedbVende -> " + e.message)
        }
    }
}
