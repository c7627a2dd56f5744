/*
 * Shows the lines of one order and lets the user search for articles to add to it, reading
 * everything from the local SQLite database through Basedb. The order id, a location label and a
 * price type arrive as Intent extras and scope every query. onResume reloads the order list and
 * its totals, which fill titx, tqax and ttox. The send button reads those totals to decide whether
 * to open Pdetsume. A search bar swaps the order list for a results list that fills as the user
 * types, and closing the bar reloads the order.
 */
package com.valviria.alfila

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.valviria.alfila.adapta.Pdellbad
import com.valviria.alfila.adapta.Pdellcad
import com.valviria.alfila.adapta.Pdetabad
import com.valviria.alfila.adapta.Pdetacad
import com.valviria.alfila.databinding.FrmPdetalleBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.mensa.Pdetsume
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

import java.util.ArrayList

class Pdetalle : AppCompatActivity() {

    private lateinit var bin: FrmPdetalleBinding
    /**
     * Rows of the current order, rebuilt on each buscaArticulo call.
     */
    private lateinit var marqalst: ArrayList<Pdellbad>
    /**
     * Search results for the typed text, rebuilt on each buscaArticulo2 call.
     */
    private lateinit var marqalsv: ArrayList<Pdetabad>
    /**
     * Order totals set by totalArticulo: number of lines, summed quantity and summed amount; they
     * stay 0 until a query succeeds.
     */
    private var titx = 0
    private var tqax = 0
    private var ttox: Double = 0.0
    /**
     * Order id parsed from the "parte" extra; it is spliced straight into the SQL of both order
     * queries.
     */
    private var vip = 0
    private var vub = ""
    /**
     * Price type id bound to d.idtpn / b.idtpn, so each article is priced once, at this type.
     */
    private var vtpe = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        Util().maximizaW(window)

        super.onCreate(savedInstanceState)
        bin = FrmPdetalleBinding.inflate(layoutInflater)
        setContentView(bin.root)

        supportActionBar?.hide()

        val xtpe = intent.getStringExtra("parte")
        // A missing "parte" extra becomes the string "null", whose toInt throws, so the extra must
        // hold an integer string.
        vip = xtpe.toString().toInt()
        // Missing extras here become the literal text "null" rather than failing.
        vub = intent.getStringExtra("idubi").toString()
        vtpe = intent.getStringExtra("tipex").toString()

        bin.tvwDusua.text = ""
        bin.tvwDttar.text = ""
        bin.tvwDttgn.text = ""

        bin.newsTitla.tvXwtitu.text = vub

        bin.newsTitla.ivXwleft.setOnClickListener {
            Util().noTeclado(this, currentFocus ?: View(this))
            this.finish()
        }

        bin.newsTitla.ivXwbusc.setOnClickListener {
            bin.newsTitle.reXwbusc.visibility = View.VISIBLE
            // Clearing the text fires the watcher below, which already hides the order list and
            // shows the results list.
            bin.newsTitle.etXwbusc.setText("")
            bin.newsTitle.etXwbusc.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(bin.newsTitle.etXwbusc, InputMethodManager.SHOW_IMPLICIT)
            Util().setUnderlineaCol(bin.newsTitle.etXwbusc, Color.RED)
            // The totals panel is hidden while searching and shown again when the search bar
            // closes.
            bin.relDfra1.visibility = View.GONE
        }

        bin.newsTitle.ivXwqusu.setOnClickListener {
            Util().noTeclado(this, currentFocus ?: View(this))
            bin.newsTitle.reXwbusc.visibility = View.GONE
            // This setText also fires onTextChanged, which switches to the results list, so the
            // visibilities below are set back to the order list.
            bin.newsTitle.etXwbusc.setText("")
            bin.rvwDpedd.visibility = View.VISIBLE
            bin.rvwDbusc.visibility = View.GONE
            Util().noTeclado(this, currentFocus ?: View(this))
            // Reloads the order and its totals, since articles may have been added from the
            // results list.
            buscaArticulo()
            totalArticulo()
            bin.rvwDpedd.visibility = View.VISIBLE
            bin.rvwDbusc.visibility = View.GONE
            bin.relDfra1.visibility = View.VISIBLE
        }

        bin.newsTitla.ivXwsube.setOnClickListener {
            try {
                Util().noTeclado(this, currentFocus ?: View(this))
                // Opens the summary only when the order has at least one line and a positive total
                // quantity; for example, with titx = 2 and tqax = 4 it goes ahead.
                if (titx > 0 && tqax > 0) {
                    val intent = Intent(this, Pdetsume::class.java)
                    intent.putExtra("pidex", "$vip")
                    intent.putExtra("ubicx", vub)
                    intent.putExtra("pitex", "$titx")
                    intent.putExtra("qantx", "$tqax")
                    // All values travel as strings; ttox is sent unformatted, e.g. "8.5".
                    intent.putExtra("totax", "$ttox")
                    startActivity(intent)
                } else {
                    Util().mensajez(this, "NO EXISTEN ITEMS", 0)
                }
            } catch (e: Exception) {
                // Any failure is only printed and the screen stays as it is.
                println("Error: onOptionsItemSelected -> ${e.message}")
            }
        }

        bin.newsTitle.etXwbusc.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every text change, including one made by setText, shows the results list in
                // place of the order list.
                bin.rvwDpedd.visibility = View.GONE
                bin.rvwDbusc.visibility = View.VISIBLE
                // Search only once the text has between 2 and 10 characters
                if (s != "") {
                    if (s.length in 2..10) {
                        buscaArticulo2("$s")
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

    }

    private fun buscaArticulo() {

        marqalst = ArrayList()

        val bd = Basedb(this)
        val db = bd.readableDatabase
        var fil: Cursor? = null

        try {
            // Joins order header, detail, article and price, keeping active headers of this
            // terminal and detail rows with fcamn = 0. printf returns text such as "1.50", which
            // getDouble then reads back as a number.
            val sql = "SELECT b.idarn, c.nmarn, printf('%.2f',d.precn) precn, b.qantn, " +
                    "b.acped, b.fcamn FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx " +
                    "JOIN ttarticw c ON b.idarn = c.idarn " +
                    "JOIN ttpreciw d ON c.idarn = d.idarn " +
                    "WHERE a.idped = $vip AND a.acped = 1 AND a.termx = ${Varia.termz} " +
                    "AND d.idtpn = ? AND b.fcamn = 0 ORDER BY c.nmarn;"

            fil = db.rawQuery(sql, arrayOf(vtpe))
            while (fil.moveToNext()) {
                val tt1 = fil.getString(0)
                val tt2 = fil.getString(1)
                val tt3 = fil.getDouble(2)
                // Util.formaDec rounds any extra fraction up, so 3.001 becomes 3.01.
                val tt4 = Util().formaDec(tt3)
                val tt5 = fil.getInt(3)
                val tt6 = fil.getInt(4)
                val tt7 = fil.getInt(5)

                // The order id is stored in each row with the article id, name, formatted price
                // and the quantity, acped and fcamn columns.
                marqalst.add(Pdellbad(tt1, tt2, tt4, vip, tt5, tt6, tt7))
            }
            fil.close()
            db.close()

            // A new adapter replaces the previous one on every reload.
            bin.rvwDpedd.adapter = Pdellcad(marqalst)
            bin.rvwDpedd.layoutManager = LinearLayoutManager(this)
            bin.rvwDpedd.setHasFixedSize(true)

            bin.rvwDpedd.adapter?.notifyDataSetChanged()

        } catch (e: Exception) {
            // The cursor and database are closed on failure as well, and the list keeps its
            // previous adapter.
            fil?.close()
            if (db.isOpen) {
                println("DB Abierta ${e.message}")
                db.close()
            }
            println("ErrorM: buscaArticulo -> ${e.message}")
        }
    }

    private fun totalArticulo() {

        // Totals are reset first, so a failed query leaves them at 0, which keeps the send button
        // from opening the summary.
        titx = 0
        tqax = 0
        ttox = 0.0
        bin.tvwDttar.text = ""
        bin.tvwDttgn.text = ""

        val bd = Basedb(this)
        val db = bd.readableDatabase

        try {
            // The aggregate returns one row even with no matches. For example, lines of quantity 3
            // at 1.50 and quantity 1 at 4.00 give count 2, quantity 4 and amount 8.5.
            val sql = "SELECT ifnull(count(*),0) pdcta, sum(b.qantn) pdqan, sum(d.precn * b.qantn) pdtot " +
                    "FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx " +
                    "JOIN ttarticw c on b.idarn = c.idarn " +
                    "JOIN ttpreciw d ON c.idarn = d.idarn " +
                    "WHERE a.idped = $vip AND a.acped = 1 AND a.termx = ${Varia.termz} " +
                    "AND fcamn = 0 AND d.idtpn = ?;"

            val fil = db.rawQuery(sql, arrayOf(vtpe))
            while (fil.moveToNext()) {
                titx = fil.getInt(0)
                tqax = fil.getInt(1)
                ttox = fil.getDouble(2)
                val tt4 = Util().formaDec(ttox)

                // The labels show the item count, the quantity and the amount in soles.
                bin.tvwDusua.text = "I. $titx"
                bin.tvwDttar.text = "Q. $tqax"
                bin.tvwDttgn.text = "S/ $tt4"
            }
            fil.close()
            db.close()

        } catch (e: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${e.message}")
                db.close()
            }
            println("ErrorM: totalArticulo -> ${e.message}")
        }
    }

    private fun buscaArticulo2(cade: String) {

        marqalsv = ArrayList()

        val bd = Basedb(this)
        val db = bd.readableDatabase

        try {
            // Lists only active articles whose name contains the text, each priced at this price
            // type.
            val sql = "SELECT a.idarn, a.nmarn, printf('%.2f',b.precn) preco FROM ttarticw a " +
                    "JOIN ttpreciw b ON a.idarn = b.idarn WHERE a.acarn = 1 AND a.nmarn like ? " +
                    "AND b.idtpn = ? " +
                    "ORDER BY a.nmarn;"

            // The text is wrapped in % for LIKE, so typing "ar" matches any name containing "ar";
            // it is bound as an argument, not spliced into the SQL.
            val fil = db.rawQuery(sql, arrayOf("%$cade%", vtpe))

            while (fil.moveToNext()) {
                val tt1 = fil.getString(0)
                val tt2 = fil.getString(1)
                val tt3 = fil.getDouble(2)
                val tt4 = Util().formaDec(tt3)

                marqalsv.add(Pdetabad(tt1, tt2, tt4, vip))
            }
            fil.close()
            db.close()

            // The adapter gets the activity as well as the rows, unlike the order-list adapter.
            bin.rvwDbusc.adapter = Pdetacad(this, marqalsv)
            bin.rvwDbusc.layoutManager = LinearLayoutManager(this)
            bin.rvwDbusc.setHasFixedSize(true)

            bin.rvwDbusc.adapter?.notifyDataSetChanged()

        } catch (e: Exception) {
            if (db.isOpen) {
                println("DB Abierta ${e.message}")
                db.close()
            }
            println("ErrorM: buscaArticulo2 -> ${e.message}")
        }
    }

    /**
     * onResume also runs right after onCreate, so the first load happens here, and the order is
     * reloaded each time the screen returns from Pdetsume.
     */
    override fun onResume() {
        super.onResume()
        try {
            buscaArticulo()
            totalArticulo()
        } catch (e: Exception) {
            println("ErrorPD: onResume -> ${e.message}")
        }
    }
}
