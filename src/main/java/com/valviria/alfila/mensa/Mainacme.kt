/*
 * Shows the running total of one order for a location and, on save, finalizes it. It reads the
 * order id, location id, order type and location name from the intent, then sums the priced detail
 * lines from the local database into the total label. When buscaPedFin counts no detail line still
 * flagged acped = 1, it passes a JSON header and a second built text to the two sync calls and
 * closes. Each helper opens its own readable database, runs one query and closes it, also on
 * failure. Every query filters on the terminal held in Varia.termz.
 */
package com.valviria.alfila.mensa

import android.graphics.Color
import android.os.Bundle
import androidx.core.database.getDoubleOrNull
import com.valviria.alfila.R
import com.valviria.alfila.databinding.FrmActivmenBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.sincro.Mainacsy
import com.valviria.alfila.sincro.Pdetsusy
import com.valviria.alfila.util.ArmaPedo
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class Mainacme : AppCompatActivity() {

    private lateinit var binding : FrmActivmenBinding
    private var pedidoId = 0
    private var ubicacionId = 0
    private var tipoPedido = ""
    private var nombreUbicacion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        binding = FrmActivmenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        try {

            // A missing extra becomes the text "null", so toInt throws. The outer catch only logs
            // it, and the screen stays up with no total and no button handlers.
            pedidoId = intent.getStringExtra("pidex").toString().toInt()
            ubicacionId = intent.getStringExtra("ubicx").toString().toInt()
            // The order type is the price type id that buscaTotPedCli binds into its query.
            tipoPedido = intent.getStringExtra("tipex").toString()
            nombreUbicacion = intent.getStringExtra("ubncx").toString()
            binding.newsTitla.tvXwtitu.text = getString(R.string.main_popbe)
            binding.tvmMsub2.text = nombreUbicacion

            buscaTotPedCli()

            binding.newsTitla.ivXwleft.setOnClickListener { finish() }
            binding.newsTitla.ivXwguar.setOnClickListener {
                try {
                    // The header JSON is built before the pending check runs; on a read error it
                    // is the empty string.
                    val txt = armaPedCab(pedidoId)
                    // Any count but 0, including the 1 left by a failed query, keeps the order
                    // open and shows a warning.
                    if (buscaPedFin(pedidoId) == 0) {
                        // Both sync calls get the same order id, and finish runs right after them.
                        Mainacsy().consulMasub(this, txt, pedidoId)
                        val txv = ArmaPedo().armaPedCab(this, pedidoId)
                        Pdetsusy().consulPdsub(this, txv, pedidoId)
                        Util().mensajey(this, "Finalizado", 0, Color.DKGRAY)
                        finish()
                    } else {
                        Util().mensajez(this, "Existen Items Sin Enviar", 0)
                    }

                } catch (e: Exception) {
                    println("Error: onOptionsItemSelected -> ${e.message}")
                }
            }

        } catch (e: Exception){
            println("ErrorMM: onCreate -> ${e.message}")
        }
    }

    private fun buscaPedFin(pede : Int): Int {
        // Starts at 1 so that a failed query reads as items still pending, not as a finished
        // order.
        var fin = 1
        val db = Basedb(this)
        val db2 = db.readableDatabase
        try {
            // Resets two shared counters in Varia as a side effect of this check, so other code
            // reading them sees 0 afterwards.
            Varia.usuaz = 0
            Varia.vivaz = 0
            // Counts detail rows whose header and detail are both flagged acped = 1 for this order
            // and terminal. count always yields one row, so fin becomes that count, for example 0
            // when no line is in that state.
            val sql = "SELECT ifnull(count(b.idarn),0) idarx FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx " +
                    "WHERE a.acped = 1 AND b.acped = 1 AND a.idped = $pede AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                fin = fil.getInt(0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrorMM: buscaPedFin -> ${e.message}")
        }
        return fin
    }

    private fun buscaTotPedCli() {
        binding.tvmTota2.text = "0"
        val db = Basedb(this)
        val db2 = db.readableDatabase
        try {
            // Each line's price for the order type times its quantity is rounded to two decimals
            // as text before summing, for example 2.5 × 3 gives '7.50'. Lines with fcamn = 1,
            // which Mainagme sets for changes and returns, are left out.
            val sql = "SELECT sum(printf('%.2f',d.precn*b.qantn)) precn FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx " +
                    "JOIN ttarticw c ON b.idarn = c.idarn JOIN ttpreciw d ON c.idarn = d.idarn " +
                    "WHERE a.idped = $pedidoId AND b.fcamn = 0 AND a.acped = 1 AND a.termx = ${Varia.termz} " +
                    "AND d.idtpn = ?;"
            // Only the order type is bound as a parameter; the order id and terminal are written
            // into the SQL as numbers.
            val fil = db2.rawQuery(sql, arrayOf(tipoPedido))
            while (fil.moveToNext()) {
                // With no counted lines the sum is NULL, shown as a total of 0.
                val tot = Util().formaDec(fil.getDoubleOrNull(0) ?: 0.0)
                binding.tvmTota2.text = "S/ $tot"
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrMA1: buscaTotPedCli -> ${e.message}")
        }
    }

    /**
     * Returns the order header as JSON wrapped under the key alfil22, or an empty string if
     * reading fails. With no matching row the result is {"alfil22":{}}, and with several rows the
     * last row's values win.
     */
    private fun armaPedCab(pede : Int): String {
        var cad = ""
        val abOBJ = JSONObject()
        val db = Basedb(this)
        val db2 = db.readableDatabase
        try {
            val sql = "SELECT a.idped, a.termx, a.idven, a.idtpn, a.idubn, a.feche, a.idfpn, " +
                    "a.iddon, a.nrucc, a.fpren, a.numpn FROM ttpecabw a WHERE a.acped = 1 AND " +
                    "a.idped = $pede AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                // The short keys take the eleven selected columns in order: columns 2, 3, 5 and 8
                // are stored as strings and the rest as ints.
                abOBJ.put("ipea", fil.getInt(0))
                abOBJ.put("tema", fil.getInt(1))
                abOBJ.put("ivea", fil.getString(2))
                abOBJ.put("itpa", fil.getString(3))
                abOBJ.put("iuba", fil.getInt(4))
                abOBJ.put("feca", fil.getString(5))
                abOBJ.put("idfp", fil.getInt(6))
                abOBJ.put("idoa", fil.getInt(7))
                abOBJ.put("ruca", fil.getString(8))
                abOBJ.put("fpca", fil.getInt(9))
                abOBJ.put("npea", fil.getInt(10))
            }

            fil.close()
            db2.close()
            cad = abOBJ.toString()
            cad = "{\"alfil22\":$cad}"

        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrorMM: armaPedCab -> ${e.message}")
        }
        return cad
    }
}
