/*
 * Lets the user choose a location and a price type from two spinners filled from local SQLite
 * tables, enter a number and create today's order header row. onCreate must load both lists before
 * it builds the adapters, because the lateinit lists are read right after. Each spinner choice
 * writes its id into a text view (tvwUmsgub, tvwUmsgtp), and the save path reads those text views
 * rather than the spinners. Saving runs grabaPedido1, which calls buscaPedVend and buscaPedTerm as
 * guards, may call grabaPedido2 to insert, and then the activity finishes. Each database method
 * opens and closes its own handle.
 */
package com.valviria.alfila.ipase

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.adapta.Tiprecad
import com.valviria.alfila.adapta.Ubicacad
import com.valviria.alfila.databinding.FrmUbicacinBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Ubicacin : AppCompatActivity() {

    private lateinit var bin: FrmUbicacinBinding
    /**
     * Active locations in name order; positions match the spinner positions.
     */
    private lateinit var ubilst :ArrayList<Ubicacad>
    /**
     * Active price types in descending name order; positions match the spinner positions.
     */
    private lateinit var tpelst :ArrayList<Tiprecad>
    /**
     * The "idveny" extra; if the extra is missing, toString on the null gives the text "null",
     * which is then used as the vendor id.
     */
    private lateinit var idv : String

    override fun onCreate(savedInstanceState: Bundle?) {
        // MAXIMIZA
        Util().maximizaW (window)
        super.onCreate(savedInstanceState)
        bin = FrmUbicacinBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()
        idv = intent.getStringExtra("idveny").toString()
        // The title is set only when a name is stored, lowercased with the first letter raised,
        // e.g. "ZONA NORTE" becomes "Zona norte".
        if (Varia.veNmz != "") {
            title = Varia.veNmz.lowercase(Locale.getDefault()).replaceFirstChar { it.uppercase() }
        }
        // Cargamos Ubicaciones
        buscaUbicacin ()
        // Cargamos Tiprecios
        buscaTipoprec ()
        bin.newsTitla.tvXwtitu.text = getString(R.string.ubic_titul)
        // Ubicaciones
        val adaptar = ArrayAdapter(this,R.layout.frm_vendemen_sp, ubilst)
        // When no location rows exist, the spinner gets no adapter or listener, and tvwUmsgub
        // keeps its layout text, which the save path then reads.
        if (ubilst.size>0) {
            bin.spnUubica.adapter = adaptar
            bin.spnUubica.setSelection(0,true)
            // Written directly because the listener is attached only after this selection.
            bin.tvwUmsgub.text = ubilst.get(0).idubi.toString()
            bin.spnUubica.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position indexes the same list the adapter shows, so the list order and
                    // the adapter order must stay equal.
                    val selected = ubilst[position]
                    bin.tvwUmsgub.text = selected.idubi.toString()
                }
            }
        }
        // Tipo Precios
        val adapta = ArrayAdapter(this,R.layout.frm_vendemen_sp, tpelst)
        if (tpelst.size>0) {
            bin.spnUtipre.adapter = adapta
            bin.spnUtipre.setSelection(0,true)
            // Price type ids are strings, so the id is shown as is, without conversion.
            bin.tvwUmsgtp.text = tpelst.get(0).idtpe
            bin.spnUtipre.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val selected = tpelst[position]
                    bin.tvwUmsgtp.text = selected.idtpe
                }
            }
        }
        bin.newsTitla.ivXwleft.setOnClickListener {
            // A fresh View stands in when nothing has focus, so the keyboard call always gets a
            // view; the screen closes without saving.
            Util().noTeclado (this, currentFocus ?: View(this))
            finish()
        }
        // GRABA
        bin.newsTitla.ivXwguar.setOnClickListener {
            Util().noTeclado(this, currentFocus ?: View(this))
            try {
                // An empty entry is saved as 0.
                if (bin.etuUnumep.text.toString().trim() == ""){
                    bin.etuUnumep.setText("0")
                }
                val nt = bin.etuUnumep.text.toString().trim()
                if(nt != "") {
                    if (Util().esEntero(nt)) {
                        // The save icon is hidden so a second tap cannot start another save;
                        // finish() runs whatever grabaPedido1 decided, after it has shown its
                        // message.
                        bin.newsTitla.ivXwguar.visibility = View.GONE
                        grabaPedido1()
                        finish()
                    } else {
                        Util().mensajez (this,"Solo Numeros", 0)
                    }
                } else {
                    Util().mensajez (this,"Escribe un Numero", 0)
                }
            } catch (e: Exception) {
                println ("ErrorU: onOptionsItemSelected -> ${e.message}")
            }
        }
    }

    /**
     * Returns the idped of an active header on this terminal for the selected location with
     * today's date, or 0 when there is none; if several rows match, the last one read wins. fecha
     * is compared in the same yyyy-MM-dd form that grabaPedido2 stores.
     */
    private fun buscaPedVend (): Int {
        val tt4 = bin.tvwUmsgub.text.toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val tt5 = sdf.format(Date())
        var idp: Int = 0
        val usdb = Basedb(this)
        val db2 = usdb.readableDatabase
        try {
            var sql = "SELECT idped FROM ttpecabw WHERE acped = 1 AND"
            sql = sql + " termx = ${Varia.termz} AND idubn = ${tt4} AND STRFTIME('%Y-%m-%d',fecha) = '${tt5}';"
            val fil = db2.rawQuery (sql,null)
            while (fil.moveToNext()) {
                idp = fil.getInt (0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println ("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrUB: buscaPedVend -> ${e.message}")
        }
        return (idp)
    }

    /**
     * Sums acton from ttpotraw for the selected location on today's feton; the aggregate yields
     * one row, and grabaPedido1 treats any nonzero result as a block.
     */
    private fun buscaPedTerm (): Int {
        val tt4 = bin.tvwUmsgub.text.toString()
        var idp: Int = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val tt5 = sdf.format(Date())
        val usdb = Basedb(this)
        val db2 = usdb.readableDatabase
        try {
            var sql = "SELECT sum(acton) acton FROM ttpotraw WHERE "
            sql = sql + "idubn = ${tt4} AND STRFTIME('%Y-%m-%d',feton) = '${tt5}';"
            val fil = db2.rawQuery (sql,null)
            while (fil.moveToNext()) {
                idp = fil.getInt (0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println ("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrUB: buscaPedVend -> ${e.message}")
        }
        return (idp)
    }

    /**
     * The guards are checked in a fixed order: a header from buscaPedVend gives "Existe en Otro
     * Usuario", and only if that is 0 does a nonzero buscaPedTerm sum give "Existe en Otro
     * Terminal". Only when both are 0 does it query for an exact match on vendor and price type as
     * well, and insert when nothing matches. Both guards run before db2 is opened, since each one
     * closes its own handle.
     */
    private fun grabaPedido1() {
        val tt2 = idv
        val tt3 = bin.tvwUmsgtp.text.toString()
        val tt4 = bin.tvwUmsgub.text.toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val tt5 = sdf.format(Date())
        var idp: Int = 0
        val bxv = buscaPedVend()
        val bxt = buscaPedTerm()
        val usdb = Basedb(this)
        val db2 = usdb.readableDatabase
        try {
            if (bxv == 0) {
                if (bxt == 0) {
                    var sql = "SELECT idped FROM ttpecabw WHERE acped = 1 AND"
                    sql = sql + " termx = ${Varia.termz} AND idven = ? AND"
                    sql = sql + " idtpn = ? AND idubn = ${tt4} AND"
                    sql = sql + " STRFTIME('%Y-%m-%d',fecha) = '${tt5}';"
                    // The vendor id and the price type fill the two ? placeholders in order.
                    val fil = db2.rawQuery (sql, arrayOf(tt2, tt3))
                    while (fil.moveToNext()) {
                        idp = fil.getInt (0)
                    }
                    // A result of 0 or less means no matching active header exists for today.
                    if (idp <= 0) {
                        grabaPedido2(Varia.termz,tt2,tt3,tt4,tt5)
                    } else {
                        Util().mensajey (this, "Ya Existe",0,Color.DKGRAY)
                    }
                    fil.close()
                    db2.close()
                } else {
                    Util().mensajey (this, "Existe en Otro Terminal",0,Color.DKGRAY)
                    db2.close()
                }
            } else {
                Util().mensajey (this, "Existe en Otro Usuario",0,Color.DKGRAY)
                db2.close()
            }
        } catch (e: Exception) {
            if (db2.isOpen) {
                println ("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrUb: grabaPedido1 -> ${e.message}")
        }
    }

    /**
     * Inserts the header from the given terminal, vendor, price type, location and date, plus the
     * typed number. The location text and the typed number are converted to Int here; a value that
     * cannot be converted throws, is logged, and no row is written.
     */
    private fun grabaPedido2 (st1 : Int, st2 : String, st3 : String, st4 : String, st5 : String) {
        val dbm = Basedb(this).writableDatabase
        try {
            val values = ContentValues().apply {
                put("termx", st1)
                put("idven", st2)
                put("idtpn", st3)
                put("idubn", st4.toInt())
                put("fecha", st5)
                put("numpn", bin.etuUnumep.text.toString().toInt())
                put("nrucc", "0")
            }
            // On a conflict with an existing key, the existing row is replaced rather than the
            // insert failing.
            dbm.insertWithOnConflict("ttpecabw", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            dbm.close()
            // Shown after the insert call returns.
            Util().mensajey (this, "Creado",0,Color.DKGRAY)
        } catch (e: Exception) {
            if (dbm.isOpen) {
                println ("DB Abierta ${e.message}")
                dbm.close()
            }
            println ("Err/Ubicacin: grabaPedido2 -> ${e.message}")
        }
    }

    private fun buscaUbicacin () {
        val usdb = Basedb(this)
        val db2 = usdb.readableDatabase
        try {
            ubilst = ArrayList()
            // Only active locations (acubn = 1), ordered by name so that the spinner lists them
            // alphabetically.
            val sql = "SELECT idubn, nmubn FROM ttubicaw WHERE acubn = 1 ORDER BY nmubn;"
            val fil = db2.rawQuery (sql,null)
            while (fil.moveToNext()) {
                // Location ids are read as Int, so tvwUmsgub later holds a numeric string that
                // grabaPedido2 converts back with toInt.
                val idub = fil.getInt(0)
                val nmub = fil.getString(1)
                ubilst.add(Ubicacad(idub, nmub))
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println ("DB Abierta ${e.message}")
                db2.close()
            }
            println ("Err/Ubicacin: buscaUbicacin -> ${e.message}")
        }
    }

    // Leemos Tpre de la Base
    private fun buscaTipoprec (){
        val usdb = Basedb(this)
        val db2  = usdb.readableDatabase
        try {
            tpelst  = ArrayList ()
            // Only active price types, listed in descending name order, so the first one shown is
            // the default selection.
            val sql = "SELECT idtpn, nmtpn FROM ttipopew WHERE actpn = 1 ORDER BY nmtpn DESC;"
            val fil = db2.rawQuery (sql,null)
            while (fil.moveToNext()) {
                // Price type ids are read as strings and later bound as a ? argument without
                // conversion.
                val idtp = fil.getString (0)
                val nmtp = fil.getString (1)
                tpelst.add(Tiprecad(idtp, nmtp))
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println ("DB Abierta ${e.message}")
                db2.close()
            }
            println ("Err/Ubicacin: buscaTipoprec -> ${e.message}")
        }
    }

}
