/*
 * Edits and saves the customer and payment data of one order kept in the local SQLite database,
 * then hands the order to the sync code and closes. onCreate reads the order id and order type
 * from the intent and loads the active payment methods and document types into two lists. Those
 * lists back two spinners, whose selected ids are mirrored as text into tvwWfpago and tvwWtdocu.
 * The form is then filled from the stored order header and customer, and the order total is shown.
 * On save the RUC/DNI length is checked, the customer row is replaced, the header is updated, and
 * the result of ArmaPedo().armaPedCab goes to Pdetsusy().consulPdsub. Each database helper opens
 * its own handle from Basedb and closes it before returning.
 */
package com.valviria.alfila.mensa

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.adapta.Fopagoad
import com.valviria.alfila.adapta.Tdocumad
import com.valviria.alfila.databinding.FrmActiwmenBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.sincro.Pdetsusy
import com.valviria.alfila.util.ArmaPedo
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

/*
*   M A I N A D M E
*/
class Mainadme : AppCompatActivity() {

    // Vies
    private lateinit var binding: FrmActiwmenBinding

    // PRIMITIVAS
    private var pedidoId: Int = 0
    private var ubicacionId: Int = 0
    /**
     * Order type from the intent; buscaTotPedCli compares it with d.idtpn to choose which price
     * rows are summed.
     */
    private var tipoPedido: String = ""

    // ARREGLOS INT
    private lateinit var fpagoList: ArrayList<Fopagoad>
    /**
     * Both lists are assigned only in buscaFpago and buscaTdocum, so those must run before the
     * spinners, the listeners or setSpnTxt touch them.
     */
    private lateinit var tdocumList: ArrayList<Tdocumad>

    override fun onCreate(savedInstanceState: Bundle?) {

        // Maximiza ventana
        Util().maximizaW(window)

        // Init Obj.
        super.onCreate(savedInstanceState)
        binding = FrmActiwmenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Quita barra superior
        supportActionBar?.hide()

        // A missing extra makes getStringExtra return null, toString() turn it into "null" and
        // toInt throw NumberFormatException; the catch below then only prints, and the screen
        // stays as far as it got.
        try {

            // Obtine dato del main
            pedidoId = intent.getStringExtra("pidex").toString().toInt()
            ubicacionId = intent.getStringExtra("ubicx").toString().toInt()
            tipoPedido = intent.getStringExtra("tipex").toString()

            // Obtiene tablas
            buscaFpago()
            // The lists are loaded first because the spinner setup and buscaPedCli both index into
            // them.
            buscaTdocum()

            // INICIA PANTALLA
            binding.etmWrucdn.setText("0")
            binding.newsTitla.tvXwtitu.text = getString(R.string.main_stitu)
            binding.tvmWcptxt.text = pedidoId.toString()

            // Carga las listas solo si tienen datos
            run {
                // CARGA LISTA - FormaPago
                val adaptar = ArrayAdapter(this, R.layout.frm_vendemen_sp, fpagoList)
                // The adapter is only attached when there are active rows; otherwise the spinner
                // gets no adapter or listener, and tvwWfpago keeps the layout's text.
                if (fpagoList.isNotEmpty()) {
                    binding.spmWfpago.adapter = adaptar
                    binding.spmWfpago.setSelection(0, true)
                    // tvwWfpago carries the selected payment id as text, and the save button
                    // parses it back with toInt.
                    binding.tvwWfpago.text = fpagoList[0].idfpa.toString()

                    binding.spmWfpago.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            // NADA
                        }

                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The position maps straight onto fpagoList because the adapter is
                            // backed by that same list, in the order the query returned.
                            val seleIt = fpagoList[position]
                            binding.tvwWfpago.text = seleIt.idfpa.toString()
                        }
                    }
                }

                // CARGA LISTA - TipoDocumento
                val adaptet = ArrayAdapter(this, R.layout.frm_vendemen_sp, tdocumList)
                // Same pattern for document types, with the selected id mirrored into tvwWtdocu.
                if (tdocumList.isNotEmpty()) {
                    binding.spmWtdocu.adapter = adaptet
                    binding.spmWtdocu.setSelection(0, true)
                    binding.tvwWtdocu.text = tdocumList[0].idtdo.toString()

                    binding.spmWtdocu.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            // NADA
                        }

                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            val seleIt = tdocumList[position]
                            binding.tvwWtdocu.text = seleIt.idtdo.toString()
                        }
                    }
                }
            }

            // Busca pedidoClie
            buscaPedCli()

            // Busca TotalPedido
            buscaTotPedCli()

            // BOTON ATRAS
            binding.newsTitla.ivXwleft.setOnClickListener {
                // currentFocus may be null, so a new View is passed instead.
                Util().noTeclado(this, currentFocus ?: View(this))
                finish()
            }

            // GUARDA DATOS PEDIDO
            binding.newsTitla.ivXwguar.setOnClickListener {

                // VALIDA CLIENTE
                if (validaCliente(binding.etmWrucdn.text.toString().trim())) {

                    // UpdateCliente
                    val nruc = binding.etmWrucdn.text.toString().trim()
                    // validaCliente may have rewritten etmWrucdn to "0", so the RUC is read again
                    // here rather than before validation.
                    val nomcli = binding.etmWnombe.text.toString().trim()
                    val fono = binding.etmWfonno.text.toString().trim()
                    val corre = binding.etmWcorre.text.toString().trim()
                    // The customer row is written with the same RUC that goes into the header,
                    // because buscaPedCli links them through a.nrucc = d.idcli.
                    meteCliente(nruc, nomcli, fono, corre)

                    // UpdatePedido_Cab
                    val idFpago = binding.tvwWfpago.text.toString().trim().toInt()
                    val idTdocu = binding.tvwWtdocu.text.toString().trim().toInt()
                    val nrucc = binding.etmWrucdn.text.toString().trim()
                    metePedCab(idFpago, idTdocu, nrucc)

                    // ENVIAR DATA:
                    val sinkCab = ArmaPedo().armaPedCab(this, pedidoId)

                    // SINCRONIZA:
                    Pdetsusy().consulPdsub(this, sinkCab, pedidoId)

                    // Aviso ticket OK:
                    Util().mensajey(this,"Actualizado",0,Color.DKGRAY)

                    // Regresa
                    finish()
                }
            }
        } catch (ex: Exception) {
            println("ErrorMMD: onCreate -> ${ex.message}")
        }
    }

    // --> TABL FORMAPAGO
    @SuppressLint("Recycle", "LongLogTag")
    private fun buscaFpago() {
        // OBJS._Globl
        val db = Basedb(this).readableDatabase

        // Only rows with acfpn = 1 are kept, ordered by name, and that order becomes the spinner
        // order.
        try {
            // Borra Arrys
            fpagoList = ArrayList()

            // Busca
            val sql = "SELECT idfpn, nmfpn FROM ttfpagow WHERE acfpn = 1 ORDER BY nmfpn;"
            val fil = db.rawQuery(sql, null)
            while (fil.moveToNext()) {
                val idfp = fil.getInt(0)
                val nmfp = fil.getString(1)
                fpagoList.add(Fopagoad(idfp, nmfp))
            }
            fil.close()
            db.close()
        } catch (ex: Exception) {
            // The database handle is opened before the try, so it is closed here if the query
            // failed midway.
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA: buscaFpago -> ${ex.message}")
        }
    }

    // --> TABL TIPODOCUMENTO
    @SuppressLint("Recycle", "LongLogTag")
    private fun buscaTdocum() {
        // OBJS._Globl
        val db = Basedb(this).readableDatabase

        // Same as buscaFpago for document types, keeping rows with acdon = 1 ordered by nmdon.
        try {
            // Borra Arrys
            tdocumList = ArrayList()

            // Busca
            val sql = "SELECT iddon, nmdon FROM ttipodow WHERE acdon = 1 ORDER BY nmdon;"
            val fil = db.rawQuery(sql, null)
            while (fil.moveToNext()) {
                val idtd = fil.getInt(0)
                val nmtd = fil.getString(1)
                tdocumList.add(Tdocumad(idtd, nmtd))
            }
            fil.close()
            db.close()
        } catch (ex: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA: buscaTdocum -> ${ex.message}")
        }
    }

    // --> UPDATE CLIENTE
    @SuppressLint("Recycle", "LongLogTag")
    private fun meteCliente(ruc: String, nombre: String, telefono: String, correo: String) {
        // OBJS._Globl
        val db = Basedb(this).readableDatabase

        // SQLite's REPLACE deletes any existing row that clashes on a unique constraint and
        // inserts the new one. nom1n is stored empty, the name is upper-cased into nom2n, and
        // fecrn gets the local timestamp.
        try {
            // Guarda
            val sql = "replace INTO ttclienw(idped, idcli, nom1n, nom2n, fecrn, fon1n, cor1n) " +
                    "SELECT ${pedidoId}, ?, upper(''), upper(?), strftime('%Y-%m-%d %H:%M:%S','now','localtime'), ?, ?;"
            // The four bound values fill idcli, nom2n, fon1n and cor1n in that order, while
            // pedidoId is put straight into the SQL.
            db.execSQL(sql, arrayOf<Any>(ruc, nombre, telefono, correo))

            db.close()
        } catch (ex: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA: meteCliente -> ${ex.message}")
        }
    }

    // --> UPDATE PEDIDOCAB
    @SuppressLint("Recycle", "LongLogTag")
    private fun metePedCab(idFpago: Int, idTdocu: Int, ruc: String) {
        // OBJS._Globl
        val db = Basedb(this).readableDatabase

        try {
            // Actualiza: a blank number of people is saved as 0, as when the order was created
            val numPedi = binding.etuWnumep.text.toString().trim().ifEmpty { "0" }.toInt()

            // The update is limited to this order on this terminal (Varia.termz). A non-numeric
            // people count throws before execSQL, which leaves the header unchanged.
            val sql =
                "UPDATE ttpecabw SET idfpn = $idFpago, iddon = $idTdocu, nrucc = ?, numpn = $numPedi " +
                        "WHERE idped = $pedidoId AND termx = ${Varia.termz};"
            db.execSQL(sql, arrayOf<Any>(ruc))

            db.close()
        } catch (ex: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA: meteCliente -> ${ex.message}")
        }
    }

    // --> BUSCA PEDIDOCAB - CLIENTE
    @SuppressLint("Recycle", "LongLogTag")
    private fun buscaPedCli() {
        // Fields are reset first, so an order with no matching header row shows these defaults.
        binding.tvwWtotap.text = "S/ 0.00"
        binding.etmWrucdn.setText("0")
        binding.etmWnombe.setText("")
        binding.etmWfonno.setText("")
        binding.etmWcorre.setText("")
        binding.etuWnumep.setText("")

        // OBJS_global
        val db = Basedb(this).readableDatabase

        try {
            // The inner joins need a matching payment method and document type, or no row comes
            // back. The customer is a LEFT JOIN, so a missing customer gives '' for name, phone
            // and mail, and a null nrucc shows as '0'.
            val sql =
                "SELECT a.idfpn, a.iddon, ifnull(a.nrucc,'0') nrucc, b.nmfpn, c.nmdon, ifnull(d.nom2n,'') nom2n, ifnull(d.fon1n,'') fon1n, ifnull(d.cor1n,'') cor1n, a.fpren, a.numpn " +
                        "FROM ttpecabw a " +
                        "JOIN ttfpagow b ON a.idfpn = b.idfpn " +
                        "JOIN ttipodow c ON a.iddon = c.iddon " +
                        "LEFT JOIN ttclienw d ON a.idped = d.idped AND a.nrucc = d.idcli " +
                        "WHERE a.idped = $pedidoId AND a.termx = ${Varia.termz};"
            val fil = db.rawQuery(sql, null)
            // If more than one row matched, the last one's values are left on screen.
            while (fil.moveToNext()) {
                val idfp = fil.getInt(0)
                val iddo = fil.getInt(1)
                val nmru = fil.getString(2)
                val nmfp = fil.getString(3)
                val nmdo = fil.getString(4)
                val nmcl = fil.getString(5)
                val nmfo = fil.getString(6)
                val nmco = fil.getString(7)
                // Column 9 is a.numpn, the number of people.
                val nump = fil.getInt(9)

                // Setea datos
                setSpnTxt(binding.spmWfpago, 1, nmfp)
                binding.tvwWfpago.text = idfp.toString()

                setSpnTxt(binding.spmWtdocu, 2, nmdo)
                binding.tvwWtdocu.text = iddo.toString()

                // datos rellenos
                binding.etmWrucdn.setText(nmru)
                binding.etmWnombe.setText(nmcl)
                binding.etmWfonno.setText(nmfo)
                binding.etmWcorre.setText(nmco)
                binding.etuWnumep.setText(nump.toString())
            }
            fil.close()
            db.close()
        } catch (ex: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA2: buscaPedCli -> ${ex.message}")
        }
    }

    // --> BUSCA PEDIDOCAB - TOTAL PRECIO
    @SuppressLint("Recycle", "LongLogTag")
    private fun buscaTotPedCli() {
        binding.tvwWtotap.text = "0"

        // OBJS_global
        val db = Basedb(this).readableDatabase

        try {
            // Sums price × quantity over this order's detail lines with fcamn = 0, for an active
            // header, using prices of the given order type. Each product is formatted to two
            // decimals before summing; for example 2.5 × 3 gives '7.50'.
            val sql =
                "SELECT ifnull(sum(printf('%.2f',d.precn*b.qantn)),0) precn " +
                        "FROM ttpecabw a " +
                        "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx " +
                        "JOIN ttarticw c ON b.idarn = c.idarn " +
                        "JOIN ttpreciw d ON c.idarn = d.idarn " +
                        "WHERE a.idped = $pedidoId AND b.fcamn = 0 AND a.acped = 1 " +
                        "AND a.termx = ${Varia.termz} AND d.idtpn = '$tipoPedido';"
            val fil = db.rawQuery(sql, null)
            while (fil.moveToNext()) {
                // An aggregate without GROUP BY returns exactly one row, and ifnull makes it 0
                // when nothing matched.
                val tot = if (fil.isNull(0)) null else fil.getDouble(0)
                val t1: Number? = if (tot == null) null else Util().formaDec(tot)

                // Setea datos
                binding.tvwWtotap.text = "S/ ${t1}"
            }
            fil.close()
            db.close()
        } catch (ex: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${ex.message}")
                db.close()
            }
            println("ErrMA2: buscaPedCli -> ${ex.message}")
        }
    }

    // --> SELECCIONA SPINNER
    private fun setSpnTxt(spn: Spinner, opt: Int, txt: String) {
        // opt 1 searches the payment list and 2 the document list. If none match the selection is
        // left alone; if several match, the last index wins.
        when (opt) {
            // The entry whose toString() equals txt is selected; a name that merely contains txt
            // does not match.
            1 -> for (i in fpagoList.indices) if (fpagoList[i].toString() == txt) spn.setSelection(
                i
            )

            2 -> for (i in tdocumList.indices) if (tdocumList[i].toString() == txt) spn.setSelection(
                i
            )

            else -> {
                // Sin regla
            }
        }
    }

    // VALIDAR RUC/DNI
    private fun validaCliente(tt1: String): Boolean {
        var msg = ""
        var vus = false

        try {
            // Only the length is checked: 1, 8 or 11 characters pass, and letters are not
            // rejected. For example, "1234567" has 7 characters and fails with the message below.
            if (tt1 != "" && tt1.length == 1) {
                // A one-character entry is replaced by "0", and the save button then reads this
                // field again, so "0" is what gets stored.
                binding.etmWrucdn.setText("0")
                vus = true
            } else if (tt1 != "" && tt1.length == 8) {
                vus = true
            } else if (tt1 != "" && tt1.length == 11) {
                vus = true
            } else {
                msg = "RUC/DNI Incorrecto"
                vus = false
            }
            // The keyboard is hidden and the message shown only when validation fails.
            if (!vus) {
                Util().noTeclado(this, currentFocus ?: View(this))
                Util().mensajez(this, msg, 0)
            }
        } catch (e: Exception) {
            println("ErrorMM: validaCliente -> ${e.message}")
        }
        return vus
    }
}
