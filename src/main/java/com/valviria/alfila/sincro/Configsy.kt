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

class Configsy(mcon: Context, tvxm: TextView, frmr: RelativeLayout, chk1: CheckBox, chk2: CheckBox, chk3: CheckBox, chk4: CheckBox, chk5: CheckBox, chk6: CheckBox, chk7: CheckBox, chk8: CheckBox, chk9: CheckBox) {

    private val statusText = tvxm
    private val formr = frmr
    private val chkve = chk1
    private val tipoPrecioCheck = chk2
    private val chkub = chk3
    private val tipoDocumentoCheck = chk4
    private val chkar = chk5
    private val chkpe = chk6
    private val formaPagoCheck = chk7
    private val chkmo = chk8
    private val chkob = chk9

    var contx: Context
    init {
        this.contx = mcon
    }

    fun consulConfi(tt1: String, tt5: String, tt6: Int): Boolean {
        // With an empty path the URL would be only the endpoint suffix, so nothing is sent.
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
        // Same body form as the catalog requests: meqa=[{"pp":...,"qq":...}].
        val tt9 = "[$abOBJ]"

        val queue = Varia.colaz(contx)
        val requestBody = "meqa=$tt9"
        val stringReq = object : StringRequest(Method.POST, url,
            Response.Listener<String> { response ->
                pms = true
                if (!response.isNullOrEmpty()) {
                    val respuStr = JSONObject(response)

                    val valiw = respuStr.getString("menza").toInt()
                    val idusw = respuStr.getString("menze").toInt()
                    val idmgw = respuStr.getString("menzy")

                    // Code 417 and id 11 must both match. tt6 gates both saving the settings and
                    // showing the error message.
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
            var qrys = "UPDATE ttconfgw SET vacon = 1, obcon = ? WHERE nmcon = 'rutadbw';"
            // The path is passed as a bound argument rather than placed in the SQL text.
            dbm.execSQL(qrys, arrayOf<Any>(st1))
            // st5 is converted with toInt before it enters the SQL, so only a number is written.
            // If it is not numeric, the path update above is already applied and numterm stays
            // unchanged.
            qrys = "UPDATE ttconfgw SET vacon = ${st5.toInt()} WHERE nmcon = 'numterm';"
            dbm.execSQL(qrys)
            dbm.close()
            Util().mensajez(contx, "Sincronizado\n$st1", 1)
            Varia.sincz = 11
            // Varia.rtSvz must hold the new path before the syncs below, since each builds its URL
            // from it.
            Varia.rtSvz = st1
            Varia.termz = st5.toInt()
            formr.visibility = View.VISIBLE

            //Sincro Completa
            var ve = Vendedsy()
            // The nine syncs are queued without waiting. Each marks its checkbox when its rows
            // arrive, in any order.
            ve.consulVende(contx, 1, chkve)

            var tp = Tiprecsy()
            tp.consulTipre(contx, 1, tipoPrecioCheck)

            var ub = Ubicacsy()
            ub.consulUbica(contx, 1, chkub)

            var td = Tidocusy()
            td.consulTidoc(contx, 1, tipoDocumentoCheck)

            var ar = Articusy()
            ar.consulArtic(contx, 1, chkar)

            var pe = Preciosy()
            pe.consulPreci(contx, 1, chkpe)

            var fp = Fopagosy()
            fp.consulFopag(contx, 1, formaPagoCheck)

            var mo = Motivosy()
            mo.consulMotiv(contx, 1, chkmo)

            var ob = Observsy()
            ob.consulObser(contx, 1, chkob)

            // This text is set once the requests are queued, not when they finish.
            statusText.setText(R.string.conf_tvwfn)

        } catch (erm: Exception) {
            if (dbm.isOpen) {
                println("DB Abierta ${erm.message}")
                dbm.close()
            }
            println("ErrorCS: metedbConfi -> ${erm.message}")

        }
    }
}
