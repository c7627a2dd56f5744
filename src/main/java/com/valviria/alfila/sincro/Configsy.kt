/*
 * Registers this device with a sync server and, once the server accepts it, saves the setup
 * locally and starts the full data download. consulConfi posts Varia.llawz as "pp" and the
 * terminal number tt5 as "qq" to tt1 plus Varia.rtVez. It treats the reply as accepted only when
 * "menza" is 417 and "menze" is 11. metedbConfi then writes the path and terminal to ttconfgw and
 * copies them into the shared Varia state. It shows the form and queues nine download classes,
 * each of which ticks one of the constructor's checkboxes.
 */
package com.valviria.alfila.sincro

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.valviria.alfila.R
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * Each of the nine checkboxes is handed to exactly one sync call in metedbConfi.
 */
class Configsy(
    var contx: Context,
    private val statusText: TextView,
    private val formr: RelativeLayout,
    private val chkve: CheckBox,
    private val tipoPrecioCheck: CheckBox,
    private val chkub: CheckBox,
    private val tipoDocumentoCheck: CheckBox,
    private val chkar: CheckBox,
    private val chkpe: CheckBox,
    private val formaPagoCheck: CheckBox,
    private val chkmo: CheckBox,
    private val chkob: CheckBox
) {

    fun consulConfi(tt1: String, tt5: String, tt6: Int): Boolean {
        // An empty path returns false at once, and no request is queued.
        if (tt1 == "") {
            println("Path no debe estar vacio")
            return false
        }
        var pms = false
        val url = tt1 + Varia.rtVez
        val tt8 = Varia.llawz

        val abOBJ = JSONObject()
        abOBJ.put("pp", tt8)
        abOBJ.put("qq", tt5)
        val tt9 = "[$abOBJ]"

        val queue = Varia.colaz(contx)
        val requestBody = "meqa=$tt9"
        val stringReq = object : StringRequest(Method.POST, url,
            Response.Listener<String> { response ->
                pms = true
                if (!response.isNullOrEmpty()) {
                    val respuStr = JSONObject(response)

                    // All three fields must be present; getString throws JSONException for a
                    // missing key.
                    val valiw = respuStr.getString("menza").toInt()
                    val idusw = respuStr.getString("menze").toInt()
                    val idmgw = respuStr.getString("menzy")

                    // tt6 gates both saving and the error message, so with tt6 = 0 even an
                    // accepted reply changes nothing.
                    if (valiw == 417 && idusw == 11) {
                        if (tt6 > 0) {
                            metedbConfi(tt1, tt5)
                        }
                    } else {
                        if (tt6 > 0) {
                            Util().mensajez(contx, "Error DB.\n$idmgw", 0)
                        }
                    }
                }
            },
            Response.ErrorListener { error ->
                Log.d("API", "error => $error")
                Log.d("TAG", "response: ${error.message}")
                // Connection failures are reported whatever tt6 is.
                Util().mensajez(contx, "Error EN Conexion HTTP", 0)
            },
        ) {
            override fun getBody(): ByteArray {
                return requestBody.toByteArray(Charset.defaultCharset())
            }
        }

        queue.add(stringReq)
        return pms
    }

    private fun metedbConfi(st1: String, st5: String) {
        val dbh = Basedb(contx)
        val dbm = dbh.writableDatabase

        try {
            // The path is bound through the ? placeholder, and vacon = 1 is set together with it.
            var qrys = "UPDATE ttconfgw SET vacon = 1, obcon = ? WHERE nmcon = 'rutadbw';"
            dbm.execSQL(qrys, arrayOf<Any>(st1))
            // A non-numeric st5 makes toInt throw here, after the path update has already run; the
            // catch only logs it.
            qrys = "UPDATE ttconfgw SET vacon = ${st5.toInt()} WHERE nmcon = 'numterm';"
            dbm.execSQL(qrys)
            // Closed before the downloads are queued, since each of them opens its own database
            // when rows arrive.
            dbm.close()
            Util().mensajez(contx, "Sincronizado\n$st1", 1)
            Varia.sincz = 11
            // This must be assigned before the calls below, because Articusy and Fopagosy build
            // their URLs from Varia.rtSvz.
            Varia.rtSvz = st1
            Varia.termz = st5.toInt()
            formr.visibility = View.VISIBLE

            //Sincro Completa
            // The nine syncs are queued without waiting. Each marks its checkbox when its rows
            // arrive, in any order.
            Vendedsy().consulVende(contx, 1, chkve)

            Tiprecsy().consulTipre(contx, 1, tipoPrecioCheck)

            Ubicacsy().consulUbica(contx, 1, chkub)

            Tidocusy().consulTidoc(contx, 1, tipoDocumentoCheck)

            Articusy().consulArtic(contx, 1, chkar)

            Preciosy().consulPreci(contx, 1, chkpe)

            Fopagosy().consulFopag(contx, 1, formaPagoCheck)

            Motivosy().consulMotiv(contx, 1, chkmo)

            Observsy().consulObser(contx, 1, chkob)

            // The status text changes as soon as the requests are queued, before any of them has
            // answered.
            statusText.setText(R.string.conf_tvwfn)

        } catch (erm: Exception) {
            // Closes the database only if the error came before the close in the try block.
            if (dbm.isOpen) {
                println("DB Abierta ${erm.message}")
                dbm.close()
            }
            println("ErrorCS: metedbConfi -> ${erm.message}")

        }
    }
}
