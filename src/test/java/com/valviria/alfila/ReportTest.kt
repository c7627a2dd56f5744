/*
 * Robolectric test of the Reporta daily summary for terminal 2. It totals closed orders by waiter,
 * by location and by payment form, and counts the open orders. It then changes the day through a
 * date picker and exports the shown rows to a PDF, which it opens through a view intent.
 * PdfDocument's native calls are replaced by a shadow so the export runs on the host JVM.
 * Reporta's page canvas is read back to compare the drawn text with the rows on screen.
 */
package com.valviria.alfila

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.OutputStream
import java.util.Calendar

/** PdfDocument's natives, which the host lacks: pages get a (recording) canvas, writeTo a stub file. */
@Implements(PdfDocument::class)
class ShadowPdfNatives {
    /**
     * The shadows return fixed handles and do nothing on close or page finish, so PdfDocument's
     * Java side can run. nativeWriteTo writes only a PDF header line, which is enough for the
     * exported file to exist.
     */
    @Implementation protected fun nativeCreateDocument(): Long = 1
    @Implementation protected fun nativeClose(doc: Long) {}
    @Implementation protected fun nativeFinishPage(doc: Long) {}
    @Implementation protected fun nativeWriteTo(doc: Long, out: OutputStream, chunk: ByteArray) = out.write("%PDF-1.4\n".toByteArray())

    companion object {
        // nativeStartPage is static, so its shadow sits in the companion object with @JvmStatic to
        // appear as a static method.
        @JvmStatic @Implementation
        fun nativeStartPage(doc: Long, w: Int, h: Int, l: Int, t: Int, r: Int, b: Int): Long = 1
    }
}

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * Writes one header, plus one ttpedetw row per pair numbered linen 1, 2, …. Each line copies
     * the header's acped, so a closed order has only sent lines.
     */
    private fun order(ctx: Context, id: Int, ven: String, mesa: Int, fpago: Int, fecha: String, acped: Int,
                      lines: List<Pair<String, Int>>, termx: Int = 2) {
        TestKit.exec(ctx, "INSERT INTO ttpecabw(idped, termx, idven, idtpn, idubn, idfpn, fecha, acped) VALUES (?, ?, ?, 'PRE001', ?, ?, ?, ?)",
            id, termx, ven, mesa, fpago, fecha, acped)
        lines.forEachIndexed { n, (art, qty) ->
            TestKit.exec(ctx, "INSERT INTO ttpedetw(idped, termx, idarn, qantn, linen, acped) VALUES (?, ?, ?, ?, ?, ?)",
                id, termx, art, qty, n + 1, acped)
        }
    }

    /** Closed orders of today and yesterday on terminal 2, an open one, and a closed one of terminal 3. */
    private fun setUpOrders(ctx: Context, today: String, yesterday: String) {
        // Only orders 1 and 2 count as closed today on terminal 2: RUTH with 31.50 at MESA 01
        // paying EFECTIVO, and CARLOS with 16.00 at MESA 02 paying TARJETA. That totals 47.50.
        // Order 3 is the one open order, order 4 is yesterday's at 17.50, and order 5 is on
        // terminal 3.
        order(ctx, 1, "VEN001", 1, 1, today, 0, listOf("110101010149" to 2, "110101010150" to 1))
        order(ctx, 2, "VEN002", 2, 2, today, 0, listOf("120101010170" to 1))
        order(ctx, 3, "VEN001", 3, 1, today, 1, listOf("140101010181" to 1))
        order(ctx, 4, "VEN003", 4, 1, yesterday, 0, listOf("140101010181" to 1))
        order(ctx, 5, "VEN004", 5, 1, today, 0, listOf("110101010149" to 1), termx = 3)
    }

    /** The report rows shown, as label and amount. */
    private fun shown(report: Reporta): List<Pair<String, String>> {
        val rv = report.findViewById<RecyclerView>(R.id.rvr_dpedd)
        // Lays the list out 4000 px tall so that every report row is bound and childCount covers
        // them all.
        rv.measure(0, 0); rv.layout(0, 0, 320, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tvr_anama).text.toString() to it.findViewById<TextView>(R.id.tvr_aqant).text.toString()
        }
    }

    /** The non-blank report rows: header, the three sections with their totals, the open orders. */
    private fun expected(date: String, vend: List<Pair<String, String>>, mesas: List<Pair<String, String>>,
                         pagos: List<Pair<String, String>>, total: String, open: String): List<Pair<String, String>> {
        val line = "" to "-------------"
        // The header comes first. Each section is then followed by a dashed line and a total equal
        // to the same day total, and the open-order count comes last. Item labels start with a
        // space.
        return listOf("EMPRESA DEMO SAC" to "", "RESUMEN TERMINAL 2" to "", date to "", "VENDEDOR" to "") + vend +
            listOf(line, "TOTAL VEND" to total, "UBICACION" to "") + mesas + listOf(line, "TOTAL UBIC" to total, "FORMA PAGO" to "") +
            pagos + listOf(line, "TOTAL PAGO" to total, "ABIERTOS" to "", " TOTAL" to open)
    }

    // Job 16: today's report by waiter, location and payment form; another day; the PDF export.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = [ShadowPdfNatives::class])
    fun dailyReportByDayAndPdf() {
        val cal = Calendar.getInstance()
        val today = TestKit.day(cal.time)
        // The calendar is moved back one day and kept, so its fields later feed the date picker.
        cal.add(Calendar.DATE, -1)
        val yesterday = TestKit.day(cal.time)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setUpOrders(main, today, yesterday)

        val report = TestKit.open(Reporta::class.java, TestKit.clickMenuItem(main, "Reporte")).get()
        assertEquals(expected(today, listOf(" CARLOS" to "16.00", " RUTH" to "31.50"), listOf(" MESA 01" to "31.50", " MESA 02" to "16.00"),
            listOf(" EFECTIVO" to "31.50", " TARJETA" to "16.00"), "47.50", "1"), shown(report).filter { it != ("" to "") })

        report.findViewById<View>(R.id.iv_xwcale).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Picking yesterday and confirming reloads the report. PEDRO's single order of 17.50 fills
        // every section, and the open count is 0 because order 3 is dated today.
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestKit.idle()
        val rows = shown(report)
        assertEquals(expected(yesterday, listOf(" PEDRO" to "17.50"), listOf(" MESA 04" to "17.50"), listOf(" EFECTIVO" to "17.50"), "17.50", "0"),
            rows.filter { it != ("" to "") })

        // Android 13 and later grant no storage permission; the app's own folder needs none.
        report.findViewById<View>(R.id.iv_xwpdfa).performClick()
        // The PDF goes to the app's external files folder. The view intent carries a content URI
        // under the com.valviria.alfila.provider authority and the PDF MIME type.
        val file = File(report.getExternalFilesDir(null), "alf_report.pdf")
        assertTrue(file.exists())
        assertEquals("PDF GENERADO", TestKit.toast())
        val view = shadowOf(report).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://com.valviria.alfila.provider/external_files/alf_report.pdf", view.data.toString())
        assertEquals("application/pdf", view.type)

        // Reads the private canvas field of Reporta by reflection. Text events with the same y and
        // text are merged before comparing.
        val page = shadowOf(ReflectionHelpers.getField<Canvas>(report, "canvas"))
        val drawn = (0 until page.textHistoryCount).map { page.getDrawnTextEvent(it) }.map { it.y to it.text }.distinct()
        // Each drawn line is the label padded to 30 characters, a space, and the amount
        // right-aligned in 10. For example, " PEDRO" followed by "     17.50". Blank rows become
        // 41 spaces. The rows compared are yesterday's, since the export follows the date change.
        assertEquals(rows.map { "%-30s %10s".format(it.first, it.second) }, drawn.map { it.second })
    }
}
