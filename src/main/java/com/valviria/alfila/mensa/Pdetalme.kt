/*
 * Screen that either deletes or edits one order-detail row in ttpedetw for the current terminal,
 * chosen by the "pdopt" extra. onCreate reads the order, article and name extras, then fills
 * obslst with active observations through buscaObserv and binds them to the spinner. cargaOption
 * then sets the mode, and in edit mode buscaArtiObse pre-fills the form from the stored row; this
 * relies on obslst already being loaded. The save icon builds a DELETE or UPDATE from these
 * fields, runs it and closes the screen.
 */
package com.valviria.alfila.mensa

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.adapta.Observad
import com.valviria.alfila.databinding.FrmPdetamenBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

class Pdetalme : AppCompatActivity() {
    private lateinit var bin: FrmPdetamenBinding
    /**
     * Mode from "pdopt": 1 deletes and 2 edits; any other value gives an empty title and runs no
     * statement of its own.
     */
    private var vopt  = 0
    private var vped  = 0
    private var vart = ""
    private var vnom = ""
    /**
     * Active observations in name order, filled by buscaObserv; the spinner position indexes this
     * list and setSpnTxt searches it by text.
     */
    private lateinit var obslst: ArrayList<Observad>

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        bin = FrmPdetamenBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()

        try{
            bin.etDmobs.setText("")
            bin.etDmqan.setText("")
            // Extras come in as strings; a missing or non-numeric one throws here, so the outer
            // catch skips the rest of setup, including both click listeners.
            vopt  = intent.getStringExtra("pdopt").toString().toInt()
            vped  = intent.getStringExtra("pdped").toString().toInt()
            vart = intent.getStringExtra("pdart").toString()
            vnom = intent.getStringExtra("pdnom").toString()

            // Must run before the adapter is built and before cargaOption, since the edit pre-fill
            // selects a spinner entry from obslst.
            buscaObserv()
            val adaptador = ArrayAdapter(this, R.layout.frm_vendemen_sp, obslst)
            // With no active observations the spinner gets no adapter or listener, and tvDotxt
            // keeps whatever the layout gives it.
            if(obslst.size>0) {
                bin.spdDobse.adapter = adaptador
                bin.spdDobse.setSelection(0, true)
                // tvDotxt holds the selected observation's id and is written as idobn by the
                // UPDATE, so it must follow every selection change.
                bin.tvDotxt.text = obslst[0].idobs.toString()

                bin.spdDobse.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        println("clic")
                    }
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                        val obs = obslst[pos]
                        println("clic")
                        bin.tvDotxt.text = obs.idobs.toString()
                    }
                }
            }
            val msge = cargaOption(vopt)

            bin.tvDmped.setText(vped.toString())
            bin.tvDmart.setText(vart)
            // For mode 2 this reads "¿ SEGURO DE EDITAR ?".
            bin.tvDbtex.setText("¿ SEGURO DE "+msge+" ?")
            bin.tvDmnom.setText(vnom)
            bin.newsTitla.tvXwtitu.setText(msge)

            bin.newsTitla.ivXwleft.setOnClickListener {
                finish()
            }

            bin.newsTitla.ivXwguar.setOnClickListener {
                var sentencia: String = ""
                var args: Array<Any> = arrayOf()
                // A fresh writable connection per click; it is closed on success and, if still
                // open, in the catch.
                val db = Basedb(this).writableDatabase
                try {
                    Util().noTeclado(this, currentFocus ?: View(this))
                    when (vopt) {
                        // The order id and terminal are concatenated into the SQL, while the
                        // article code is bound as a parameter; only rows with fcamn = 0 can be
                        // deleted.
                        1  -> { sentencia = "DELETE FROM ttpedetw " +
                                "WHERE idped = "+vped+" AND termx = "+Varia.termz+" AND idarn = ?" +
                                " AND fcamn = 0;"
                                args = arrayOf<Any>(vart) }
                        2 -> {
                            var numer: Int? = bin.etDmqan.text.toString().toIntOrNull()
                            val obse = bin.etDmobs.text
                            val esNumero: Boolean = numer != null
                            if (esNumero) {
                                // A negative entry is stored as its absolute value, so -3 becomes
                                // 3.
                                if(numer < 0){ numer = numer * -1 }
                                sentencia = "UPDATE ttpedetw SET qantn = "+numer+", " +
                                        "obsen = upper(?), idobn = "+bin.tvDotxt.text+" " +
                                        "WHERE idped = "+vped+" AND termx = "+Varia.termz+" AND idarn = ?;"
                                args = arrayOf<Any>(obse.toString(), vart)
                            }
                            else { Util().mensajez(this, "Error en Cantidad", 0)}
                        }
                    }
                    // On any exception the screen stays open and only a console message is
                    // printed.
                    db.execSQL(sentencia, args)
                    db.close()
                    finish()
                } catch (e: Exception) {
                    if (db.isOpen) { println("DB Abierta " + e.message); db.close() }
                    println("ErrorPDM: ivXwguar.setOnClickListener -> " + e.message)
                }
            }
        }catch (exx: Exception){ println("ErrorDM: onCreate -> "+exx.message) }
    }

    /**
     * Switches the form between delete mode, which hides the quantity, note and spinner, and edit
     * mode, which shows them and pre-fills them; returns the verb used in the title and prompt.
     */
    private fun cargaOption(optx: Int): String{
        var msgn = ""
        when(optx){
            1  -> { msgn = "ELIMINAR"
                bin.etDmqan.visibility  = View.GONE
                bin.etDmobs.visibility  = View.GONE
                bin.spdDobse.visibility = View.GONE

                bin.ivDmfg1.setImageResource(R.drawable.elimibr) }
            2  -> { msgn = "EDITAR"
                bin.etDmqan.visibility  = View.VISIBLE
                bin.etDmobs.visibility  = View.VISIBLE
                bin.spdDobse.visibility = View.VISIBLE
                bin.ivDmfg1.setImageResource(R.drawable.editabr)

                buscaArtiObse() }
        }
        return msgn
    }

    /**
     * Reads the stored quantity, note and observation name for this order, terminal and article;
     * if several rows match, the last one's values remain, and with none the fields stay empty as
     * cleared in onCreate.
     */
    private fun buscaArtiObse() {
        val db = Basedb(this).readableDatabase
        try {
            val sentencia = "SELECT a.qantn, a.obsen, b.nmobn " +
                    "FROM ttpedetw a LEFT JOIN ttobseaw b ON a.idobn = b.idobn " +
                    "WHERE a.idped = "+vped+" AND a.termx = "+Varia.termz+" AND a.idarn = ?;"
            val fil = db.rawQuery(sentencia, arrayOf(vart))
            while (fil.moveToNext()) {
                bin.etDmqan.setText(fil.getInt(0).toString())
                bin.etDmobs.setText(fil.getString(1))
                setSpnTxt(bin.spdDobse, "${fil.getString(2)}")
            }
            fil.close()
            db.close()
        } catch (e: Exception) {
            if (db.isOpen) { println("DB Abierta "+ e.message); db.close() }
            println("ErrorDM: buscaArtiObse -> " + e.message)
        }
    }
    /**
     * Rebuilds obslst from scratch on each call, keeping only rows with acobn = 1; if the query
     * fails partway, the list keeps what was read before the error.
     */
    private fun buscaObserv() {
        val db = Basedb(this).readableDatabase
        try{
            obslst = ArrayList()
            val sentencia  = "SELECT idobn, nmobn FROM ttobseaw WHERE acobn = 1 " +
                    "ORDER BY nmobn;"
            val fil = db.rawQuery(sentencia, null)
            while(fil.moveToNext()){
                val idob = fil.getInt(0)
                val nmob = fil.getString(1)
                obslst.add(Observad(idob, nmob))
            }
            fil.close()
            db.close()
        }catch (e: Exception) {
            if (db.isOpen) { println("DB Abierta " + e.message); db.close() }
            println("ErrDM: buscaObserv -> " + e.message)
        }
    }

    /**
     * Every entry whose toString() equals txt triggers setSelection, so with duplicates the last
     * match is the one left selected.
     */
    private fun setSpnTxt(spn: Spinner, txt: String) {
        if(obslst.size>0) {
            for (i in obslst.indices)
                // Only the entry whose text equals txt is selected.
                if (obslst[i].toString() == txt) spn.setSelection(i)
        }
    }
    override fun onResume() {
        super.onResume()
    }
}
