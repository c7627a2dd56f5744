/*
 * Lets the user enter a server value and a terminal number, then starts a configuration query with
 * them. On open, buscaConfi reads stored parameters and, when one is set, fills and locks both
 * fields and sets Varia.sincz to 11. onResume reads that flag to hide the save button. Saving
 * locks the fields and calls bajaConfi, which either passes the values and checkboxes to Configsy
 * or unlocks the form.
 */
package com.valviria.alfila.ipase

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.databinding.FrmConfigurDbBinding
import com.valviria.alfila.sincro.Configsy
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

class Configurdb : AppCompatActivity() {
    private lateinit var bin: FrmConfigurDbBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        bin = FrmConfigurDbBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()
        bin.newsTitla.tvXwtitu.text = getString(R.string.conf_titol)
        bin.relCconf.visibility = View.GONE
        bin.newsTitla.ivXwleft.setOnClickListener {
            finish()
        }
        // Fields are locked and the button hidden before bajaConfi, so the values cannot be edited
        // or sent twice while the query runs. Values that fail validation unlock them again.
        bin.newsTitla.ivXwguar.setOnClickListener {
            // Falls back to a new View when nothing has focus, so noTeclado is not given null.
            Util().noTeclado(this, currentFocus ?: View(this))
            bin.edtCserv.isEnabled = false
            bin.edtCterm.isEnabled = false
            bin.newsTitla.ivXwguar.setImageResource(R.drawable.guarg)
            bin.newsTitla.ivXwguar.visibility = View.GONE
            bajaConfi()
        }
        bin.tvwCmens.setText(R.string.conf_tvwin)
        buscaConfi()
        Util().noTeclado(this, currentFocus ?: View(this))
    }

    private fun habilTxt(optn: Boolean, cad1: String, cad5: String) {
        bin.edtCserv.setText(cad1)
        bin.edtCterm.setText(cad5)
        bin.edtCserv.isEnabled = optn
        bin.edtCterm.isEnabled = optn
    }

    private fun buscaConfi() {
        try {
            // Starts from an editable, empty form with the flag cleared, so a missing stored value
            // or a thrown exception still leaves the form usable.
            Varia.sincz = 0
            habilTxt(true, "", "")
            val tt0 = Util().paramValor(this, "rutadbw")
            val tt1 = Util().paramObser(this, "rutadbw")
            val tt2 = Util().paramValor(this, "numterm").toString()
            // When the stored rutadbw value is above 0, its observation text and the terminal
            // number are shown read-only.
            if (tt0 > 0) {
                habilTxt(false, tt1, tt2)
                Varia.sincz = 11
            }
            // Text that is not an integer makes toInt throw, and the catch only logs it.
            if (tt2.toInt() >= 0)
                bin.edtCterm.setText(tt2)
        } catch (e: Exception) {
            println("ErrorC: buscaConfi -> ${e.message}")
        }
    }

    private fun bajaConfi() {
        val t1 = bin.edtCserv.text.trim().toString()
        val t5 = bin.edtCterm.text.trim().toString()
        Varia.sincz = 0

        if (validaConfi(t1, t5)) {
            // Configsy receives the message view, the panel hidden in onCreate and the checkboxes,
            // while the fields stay locked.
            Configsy(
                this, bin.tvwCmens, bin.relCconf, bin.chkCvend, bin.chkCtppe,
                bin.chkCubic, bin.chkCtpdo, bin.chkCarti, bin.chkCprec, bin.chkCfpag,
                bin.chkCmoti, bin.chkCobsa
            ).consulConfi(t1, t5, 1)
        } else {
            habilTxt(true, t1, t5)
            bin.newsTitla.ivXwguar.setImageResource(R.drawable.ic_guardar)
            bin.newsTitla.ivXwguar.visibility = View.VISIBLE
        }

    }

    /**
     * The server is checked first, so only one message appears: server "ab.c" passes with 4
     * characters, then terminal "12a" fails esEntero and shows Terminal Incorrecto.
     */
    private fun validaConfi(tt1: String, tt5: String): Boolean {
        var vus = false
        var msg = ""
        // Lengths are counted after trimming: server 4 to 50 characters, terminal 1 to 10 digits.
        if (tt1 != "" && tt1.length in 4..50) {
            if (tt5 != "" && tt5.length in 1..10 && Util().esEntero(tt5))
                vus = true
            else msg = "Terminal Incorrecto"
        } else msg = "Servidor Incorrecto"
        if (!vus) Util().mensajez(this, msg, 0)
        return vus
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so a configuration found by buscaConfi keeps
        // the save button hidden from the first display.
        if (Varia.sincz == 11) {
            bin.newsTitla.ivXwguar.setImageResource(R.drawable.guarg)
            bin.newsTitla.ivXwguar.visibility = View.GONE
        }
    }
}
