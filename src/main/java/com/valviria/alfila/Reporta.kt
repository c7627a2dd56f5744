/*
 * Builds and shows a one-day sales summary for the current terminal, and can export the same
 * summary as a PDF. Each time a date is chosen, buscaRepoa calls creaRepoa, which empties the
 * scratch table ttrepoaw and refills it with header, seller, location, payment-method and
 * open-order rows. buscaRepoa then reads those rows back in section order and either binds them to
 * the list or writes them as PDF text lines. The PDF path runs initPdfDocument, buscaRepoa in mode
 * 1, closePdfDocument and savePdfDocument in that order, all sharing document, page, canvas, paint
 * and the y cursor, and onDestroy empties ttrepoaw again.
 */
package com.valviria.alfila

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.Page
import android.graphics.pdf.PdfDocument.PageInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valviria.alfila.adapta.Repoarad
import com.valviria.alfila.adapta.Repoasad
import com.valviria.alfila.databinding.FrmReportaBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Datepick
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia.Companion.termz
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Reporta : AppCompatActivity() {

    private lateinit var bin: FrmReportaBinding
    /**
     * Rows shown on screen; only display mode 0 replaces this list, so a PDF run leaves the shown
     * rows as they are.
     */
    private lateinit var repalst: ArrayList<Repoarad>
    private lateinit var datePicker: Datepick
    /**
     * PDF drawing state shared by the PDF methods below; all are lateinit, so writing before
     * initPdfDocument throws.
     */
    private lateinit var canvas: Canvas
    private lateinit var pageInfo: PageInfo
    private lateinit var page: Page
    private lateinit var document: PdfDocument
    private lateinit var paint: Paint

    /**
     * Selected report date as yyyy-MM-dd text, the same form STRFTIME('%Y-%m-%d', ...) yields, so
     * the equality filters in creaRepoa can match.
     */
    private var fecy = ""

    /**
     * Font size in PDF points, also the line step base (textSize + 2 = 18) and the start value of
     * y that marks an empty page.
     */
    val textSize = 16F
    /**
     * Both margins come to 16 * 3 + 12 = 60 points.
     */
    private val marginLeft = textSize * 3 + 12F
    private val marginTop = textSize * 3 + 12F
    /**
     * Vertical text cursor on the current PDF page; it equals textSize exactly while nothing has
     * been written on the page, which writeToPdfDocument tests for.
     */
    private var y = textSize
    /**
     * 595 by 842 points is the A4 page size in PDF units.
     */
    private val pageHeight = 842
    private val pageWidth = 595
    /**
     * 1-based page number given to PageInfo, raised for every extra page.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        bin = FrmReportaBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()
        try {
            // The default report date is today.
            val dat = Date()
            val sdg = SimpleDateFormat("yyyy-MM-dd")
            fecy = sdg.format(dat)
            datePicker = Datepick(this, true)
            // Mode 0 fills the on-screen list.
            buscaRepoa(0, fecy)

            bin.newsTitla.tvXwtitu.text = getString(R.string.repa_titul)
            bin.newsTitla.ivXwleft.setOnClickListener {
                finish()
            }
            bin.newsTitla.ivXwcale.setOnClickListener {
                try {
                    showDatePickerDialog()
                } catch (e: Exception) {
                    println("ErrorRA: onOptionsItemSelected -> ${e.message}")
                }
            }
            bin.newsTitla.ivXwpdfa.setOnClickListener {
                try {
                    if (isStoragePermissionGranted()) {
                        // Cursor and page number carry over from any earlier export, so they are
                        // reset first; the order below matters because a page must exist before
                        // writing and the last page must be finished before writeTo.
                        y = textSize
                        currentPage = 1
                        initPdfDocument()
                        // Mode 1 rebuilds ttrepoaw from current data for fecy and writes each row
                        // as a PDF line.
                        buscaRepoa(1, fecy)
                        closePdfDocument()
                        savePdfDocument()
                    }
                } catch (e: Exception) {
                    println("ErrorRA: onOptionsItemSelected -> ${e.message}")
                }
            }
        } catch (e: Exception) {
            println("ErrorRA: onCreate -> ${e.message}")
        }
    }

    /**
     * Returns nombx from tusariow; with several rows the loop keeps the last one read, and with no
     * rows or on an error it returns an empty string.
     */
    private fun buscaNombEmp(): String {
        var emp = ""
        val db2 = Basedb(this).readableDatabase
        try {
            val sql = "SELECT nombx FROM tusariow;"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                emp = fil.getString(0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta${e.message}")
                db2.close()
            }
            println("ErrorRA: buscaNombEmp -> ${e.message}")
        }
        return emp
    }

    /**
     * st1 selects the output: 0 rebuilds the list adapter, any other value writes to the open PDF
     * document; st5 is the date in yyyy-MM-dd form.
     */
    private fun buscaRepoa(st1: Int, st5: String) {
        if (st1 == 0)
            repalst = ArrayList()
        val db2 = Basedb(this).readableDatabase
        try {
            // When termz is zero or less nothing is built or read and only the connection is
            // closed.
            if (termz > 0) {
                // creaRepoa opens its own connection and must finish before this query, because it
                // empties and refills ttrepoaw.
                creaRepoa(st5)
                // Sorting by ordan (0 header, 1 seller, 2 location, 3 payment method, 4 open
                // orders), then orden (place within the section), then nmran puts the per-name
                // rows of a section in name order.
                val sql =
                    "SELECT nmran, stran, ordan, orden" +
                            " FROM ttrepoaw" +
                            " ORDER BY ordan, orden, nmran;"
                val fil = db2.rawQuery(sql, null)
                while (fil.moveToNext()) {
                    val tt1 = fil.getString(0)
                    val tt2 = fil.getString(1) + ""
                    val tt3 = fil.getInt(2)
                    val u = Util()
                    // Numeric values become grouped two-decimal text rounded up: 1234.5 gives
                    // 1,234.50, 10.001 gives 10.01, and 0 gives .00 because the pattern has no
                    // required integer digit. Section 4 holds order counts, so its numbers stay as
                    // stored; text that esNumero rejects passes through unchanged.
                    val ttz = if (tt2 != "") {
                        if (u.esNumero(tt2)) {
                            val ddf = DecimalFormat("#,###.00")
                            ddf.roundingMode = RoundingMode.CEILING
                            if (tt3 != 4)
                                ddf.format(tt2.toDouble())
                            else
                                tt2
                        } else
                            tt2
                    } else
                        tt2

                    if (st1 == 0)
                        repalst.add(Repoarad(tt1, ttz, st5))
                    else {
                        // The FECHAX placeholder is replaced only in PDF lines; list rows receive
                        // the date as the third Repoarad argument.
                        val tx1 = tt1.replace("FECHAX", st5)
                        // The label is left-justified to 30 characters and the value
                        // right-justified in 10, so in a monospace font TOTAL VEND with 1,234.50
                        // becomes the label, 20 spaces, a separator space, two spaces and
                        // 1,234.50; longer labels are not cut.
                        val ttw = "%10s".format(ttz)
                        val s = "%-30s %s".format(tx1, ttw)
                        writeToPdfDocument(s)
                    }
                }
                fil.close()
                db2.close()
                if (st1 == 0) {
                    // A new adapter is built on every refresh.
                    bin.rvrDpedd.adapter = Repoasad(repalst)
                    bin.rvrDpedd.layoutManager = LinearLayoutManager(this)
                    bin.rvrDpedd.setHasFixedSize(true)
                    bin.rvrDpedd.adapter?.notifyDataSetChanged()
                }
            } else db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrorRA: buscaRepoa -> ${e.message}")
        }
    }

    /**
     * Rebuilds ttrepoaw for date tt5 and terminal termz in three inserts: per-name sums plus the
     * open-order count, fixed labels and spacers, then section totals. Each row's (ordan, orden)
     * pair sets where buscaRepoa prints it.
     */
    private fun creaRepoa(tt5: String) {
        val db2 = Basedb(this).readableDatabase
        try {
            if (termz > 0) {
                val emp = buscaNombEmp()
                // Clearing first keeps rows from an earlier date or terminal out of the report.
                var sql = "DELETE FROM ttrepoaw;"
                db2.execSQL(sql)
                // Sums quantity times price per seller, location and payment method, counting only
                // lines where header and detail acped are 0 and fcamn is 0, with prices matched on
                // article and the order's price type. Names get a leading space to indent them
                // under their heading, and a group with no matching lines yields no row. The last
                // part counts orders with acped = 1 as the TOTAL row of section 4.
                sql =
                    "INSERT INTO ttrepoaw(nmran, stran, ordan, orden)" +
                            " SELECT (' ' || d.nmven), sum(b.qantn*c.precn), 1 orda, 2 orde" +
                            " FROM ttpecabw a " +
                            " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                            " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                            " JOIN ttvendew d ON a.idven = d.idven" +
                            " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                            " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0" +
                            " GROUP BY d.nmven" +
                            " UNION SELECT (' ' || d.nmubn), sum(b.qantn*c.precn) stotx, 2 orda, 2 orde" +
                            " FROM ttpecabw a" +
                            " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                            " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                            " JOIN ttubicaw d ON a.idubn = d.idubn" +
                            " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                            " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0" +
                            " GROUP BY d.nmubn" +
                            " UNION SELECT (' ' || d.nmfpn), sum(b.qantn*c.precn) stotx, 3 orda, 2 orde" +
                            " FROM ttpecabw a" +
                            " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                            " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                            " JOIN ttfpagow d ON a.idfpn = d.idfpn" +
                            " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                            " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0" +
                            " GROUP BY d.nmfpn" +
                            " UNION SELECT ' TOTAL', count(idped), 4, 2" +
                            " FROM ttpecabw" +
                            " WHERE STRFTIME('%Y-%m-%d',fecha) = '$tt5' AND termx = $termz AND acped = 1;"
                db2.execSQL(sql)
                // The company name is bound as a parameter
                sql =
                    "INSERT INTO ttrepoaw(nmran, stran, ordan, orden)" +
                            " SELECT ?, '', 0, 1" +
                            " UNION SELECT 'RESUMEN TERMINAL $termz', '', 0, 3" +
                            " UNION SELECT 'FECHAX', '', 0, 4" +
                            " UNION SELECT '', '', 0, 5" +
                            " UNION SELECT '', '', 0, 6" +
                            " UNION SELECT 'VENDEDOR', '', 1, 1" +
                            " UNION SELECT '', '-------------', 1, 3" +
                            " UNION SELECT '', '', 1, 5" +
                            " UNION SELECT '', '', 1, 6" +
                            " UNION SELECT 'UBICACION', '',2, 1" +
                            " UNION SELECT '', '-------------', 2, 3" +
                            " UNION SELECT '', '', 2, 5" +
                            " UNION SELECT '', '', 2, 6" +
                            " UNION SELECT 'FORMA PAGO', '',3, 1" +
                            " UNION SELECT '', '-------------', 3, 3" +
                            " UNION SELECT '', '', 3, 5" +
                            " UNION SELECT '', '', 3, 6" +
                            " UNION SELECT '', '', 3, 7" +
                            " UNION SELECT 'ABIERTOS', '',4, 1" +
                            " UNION SELECT '', '', 4, 5;"
                db2.execSQL(sql, arrayOf<Any>(emp))
                // ifnull gives each section a total row of 0 even on a day with no sales, unlike
                // the per-name rows; only lines whose order joins that section's table are
                // counted, so the three totals can differ.
                sql = "INSERT INTO ttrepoaw(nmran, stran, ordan, orden)" +
                        " SELECT 'TOTAL VEND', ifnull(sum(b.qantn*c.precn),0), 1, 4" +
                        " FROM ttpecabw a" +
                        " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                        " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                        " JOIN ttvendew d ON a.idven = d.idven" +
                        " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                        " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0" +
                        " UNION SELECT 'TOTAL UBIC', ifnull(sum(b.qantn*c.precn),0), 2, 4" +
                        " FROM ttpecabw a" +
                        " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                        " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                        " JOIN ttubicaw d ON a.idubn = d.idubn" +
                        " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                        " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0" +
                        " UNION SELECT 'TOTAL PAGO', ifnull(sum(b.qantn*c.precn),0), 3, 4" +
                        " FROM ttpecabw a" +
                        " JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx" +
                        " JOIN ttpreciw c ON b.idarn = c.idarn AND a.idtpn = c.idtpn" +
                        " JOIN ttfpagow d ON a.idfpn = d.idfpn" +
                        " WHERE STRFTIME('%Y-%m-%d',a.fecha) = '$tt5'" +
                        " AND a.termx = $termz AND a.acped = 0 AND b.acped = 0 AND b.fcamn = 0;"
                db2.execSQL(sql)
                db2.close()
            }
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta${e.message}")
                db2.close()
            }
            println("ErrorRA: creaRepoa -> ${e.message}")
        }
    }

    //region PDF
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            println("ErrorRA: onRequestPermissionsResult -> Permission: ${permissions[0]}was ${grantResults[0]}")
    }

    /**
     * Opens the picker at today's date rather than at fecy, and on selection rebuilds the list for
     * the chosen day.
     */
    private fun showDatePickerDialog() {
        val cal = Calendar.getInstance()
        val d = cal.get(Calendar.DATE)
        val m = cal.get(Calendar.MONTH)
        // This local y hides the PDF cursor field, so picking a date leaves the cursor alone.
        val y = cal.get(Calendar.YEAR)
        datePicker.showDialog(d, m, y, object : Datepick.Callback {
            override fun onDateSelected(dayofMonth: Int, month: Int, year: Int) {
                // The month arrives 0-based and is shifted by one, and both parts are zero-padded,
                // so day 5 with month index 2 ends in -03-05 to match the yyyy-MM-dd filter.
                val dayStr = if (dayofMonth < 10) "0${dayofMonth}" else "$dayofMonth"
                val mon = month + 1
                val monthStr = if (mon < 10) "0${mon}" else "$mon"
                fecy = "${year}-${monthStr}-${dayStr}"
                buscaRepoa(0, fecy)
            }
        })
    }

    /**
     * This function will initialize all the required properties for
     * getting a particular sheet of the pdf document
     */
    private fun initPdfDocument() {
        // A fresh PdfDocument is made for each export, since savePdfDocument closes the previous
        // one.
        document = PdfDocument()
        pageInfo = PageInfo.Builder(pageWidth, pageHeight, currentPage).create()
        page = document.startPage(pageInfo)
        canvas = page.canvas
        paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = textSize
        paint.textAlign = Paint.Align.LEFT
        // Monospace keeps the padded columns built in buscaRepoa aligned.
        val textTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
        paint.typeface = textTypeface
    }

    /**
     * This function writes the string content passed to it.
     *
     *
     * It takes care by itself and generates a new sheet for
     * writing the excess content on a new page.
     *
     */
    private fun writeToPdfDocument(strToWrite: String) {
        // Past 842 - 60 = 782 the current page is finished and a new one started, with y back at
        // textSize.
        if (y > pageHeight - marginTop) {
            document.finishPage(page)
            currentPage++
            pageInfo = PageInfo.Builder(pageWidth, pageHeight, currentPage).create()
            page = document.startPage(pageInfo)
            canvas = page.canvas
            y = textSize
        }
        // y equal to textSize means an empty page, so the first line moves down by marginTop to
        // 76; later lines step by 18, giving lines at 76, 94 and on to 778, which is 40 lines per
        // page.
        if (y == textSize) {
            y += marginTop
            canvas.drawText(strToWrite, marginLeft, y, paint)
        }
        canvas.drawText(strToWrite, marginLeft, y, paint)
        y += textSize + 2.0F
    }

    /**
     * This function finishes the last sheet of the
     * pdf document.
     *
     *
     * This method has to be called after all strings have
     * been written.
     *
     */
    private fun closePdfDocument() {
        // PdfDocument cannot be written while a page is still open, so this must run before
        // savePdfDocument.
        document.finishPage(page)
    }

    /**
     * This function saves the document in the app's external files directory
     *
     *
     * This method shows a message to alert the user that
     * the document has been generated and opens it in a
     * pdf viewer
     *
     */
    private fun savePdfDocument() {
        val directory = getExternalFilesDir(null)!!.absolutePath
        val file = File(directory)
        if (!file.exists())
            file.mkdirs()
        // The file name is fixed, so each export overwrites the previous report.
        val targetPdf = directory + File.separator + "alf_report.pdf"
        val filePath = File(targetPdf)
        try {
            FileOutputStream(filePath).use { document.writeTo(it) }
            Util().mensajez(this, "PDF GENERADO", 1)
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws and the catch shows the error message.
            intent.setDataAndType(
                FileProvider.getUriForFile(this, "com.valviria.alfila.provider", filePath),
                "application/pdf"
            )
            // setFlags replaces all flags, so it must come before addFlags or the viewer's read
            // grant would be lost.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // When no installed app can show a PDF this throws, and the error message appears
            // although the file was already written.
            startActivity(intent)
        } catch (t: Throwable) {
            println("ErrorRA: creaPdf -> ${t.message}")
            Util().mensajez(this, "OCURRE UN ERROR", 1, Color.DKGRAY, Color.WHITE)
        }
        // close the document
        document.close()
    }

    /**
     * Empties the scratch table so report rows do not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        val db2 = Basedb(this).readableDatabase
        try {
            val sql = "DELETE FROM ttrepoaw;"
            db2.execSQL(sql)
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta${e.message}")
                db2.close()
            }
            println("ErrorRA: creaRepoa -> ${e.message}")
        }
    }

    /**
     * From Android 13 on the storage permission is never granted, and the app's own files folder
     * needs none, so the export runs. Before that, when permission is missing this only requests
     * it and returns false. The export runs only after the user taps again, because
     * onRequestPermissionsResult just logs the result.
     */
    private fun isStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            println("Permission is revoked")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            false
        }
    }
    //endregion
}
