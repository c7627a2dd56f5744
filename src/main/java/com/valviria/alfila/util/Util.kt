package com.valviria.alfila.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.dbase.Tabladb
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class Util {
    // Full-screen window; called before super.onCreate.
    fun maximizaW(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    // Makes (borr = 0) or drops and reseeds (borr = 1) every table Tabladb knows.
    fun tablas(borr: Int, cont: Context) {
        for (opc in listOf(1) + (3..17)) {
            Tabladb().creaTbls(opc, borr, cont)
        }
    }

    // Message with background and text colours; dura 0 short, 1 long.
    fun mensajez(cont: Context, msg: String, dura: Int, bgco: Int = Color.DKGRAY, fgco: Int = Color.WHITE) {
        val toast = Toast.makeText(cont, msg, if (dura == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        val tv = TextView(cont)
        tv.text = msg
        tv.setBackgroundColor(bgco)
        tv.setTextColor(fgco)
        tv.setPadding(24, 16, 24, 16)
        toast.view = tv
        toast.show()
    }

    // Message on the given background colour, white text.
    fun mensajey(cont: Context, msg: String, dura: Int, bgco: Int) {
        mensajez(cont, msg, dura, bgco, Color.WHITE)
    }

    fun noTeclado(cont: Context, view: View, flag: Int = 0) {
        val imm = cont.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, flag)
    }

    // ttconfgw.vacon of a setting, 0 when it is missing.
    fun paramValor(cont: Context, nmcon: String): Int = param(cont, "vacon", nmcon)?.toDoubleOrNull()?.toInt() ?: 0

    // ttconfgw.obcon of a setting, "" when it is missing.
    fun paramObser(cont: Context, nmcon: String): String = param(cont, "obcon", nmcon) ?: ""

    private fun param(cont: Context, col: String, nmcon: String): String? {
        var vac: String? = null
        val db = Basedb(cont).readableDatabase
        try {
            val fil = db.rawQuery("SELECT $col FROM ttconfgw WHERE nmcon = ?;", arrayOf(nmcon))
            if (fil.moveToNext()) vac = fil.getString(0)
            fil.close()
        } catch (e: Exception) {
            println("ErrorU: param -> ${e.message}")
        }
        db.close()
        return vac
    }

    fun esEntero(txt: String): Boolean = txt.toIntOrNull() != null

    fun esNumero(txt: String): Boolean = txt.toDoubleOrNull() != null

    // Two decimals rounded up, as the screens show totals; a decimal point in any language.
    fun formaDec(num: Double): Number {
        val ddf = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
        ddf.roundingMode = RoundingMode.CEILING
        return BigDecimal(ddf.format(num))
    }

    fun md5(txt: String): String =
        MessageDigest.getInstance("MD5").digest(txt.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    // Colours the underline of an EditText.
    fun setUnderlineaCol(edt: EditText, color: Int) {
        edt.backgroundTintList = ColorStateList.valueOf(color)
    }
}
