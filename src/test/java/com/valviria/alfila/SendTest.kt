/*
 * Robolectric tests of what a waiter does with an order that already has lines. The tests cover
 * sending the lines, doing so under a decimal-comma locale, changing a sent line for a reason,
 * closing the order, saving client and payment data, and posting a pre-bill. Each test seeds
 * RUTH's order 1 at MESA 03 with two lines by SQL and points the rutadbw setting at a
 * TestKit.Stub. It then drives the screens by their icons. Posts reach the stub after the
 * on-screen toast, so the tests poll until the stub records the order under the key "2:1",
 * matching this order's terminal 2 and id 1. The seeded lines come to 2 × 10.00 for 110101010149
 * plus 19.50 for 40101010082, which gives the S/ 39.50 checked throughout.
 */
package com.valviria.alfila

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.mensa.Mainacme
import com.valviria.alfila.mensa.Mainadme
import com.valviria.alfila.mensa.Mainagme
import com.valviria.alfila.mensa.Pdetsume
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** Jobs 8-12: what a waiter does with an order once it has lines. */
@RunWith(RobolectricTestRunner::class)
class SendTest {
    /**
     * A new stub is made before each test and closed after it.
     */
    private lateinit var stub: TestKit.Stub
    private lateinit var mainCtl: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Resets the shared Varia values, terminal and server route included, so that no values
        // from another test carry over.
        Varia.veIdz = "VEN001"; Varia.veNmz = "RUTH"; Varia.termz = 0; Varia.rtSvz = ""
        stub = TestKit.Stub()
    }

    @After
    fun stop() {
        // Closes the stub and signs out so that later tests start clean.
        stub.close(); Varia.veIdz = ""; Varia.veNmz = ""
    }

    /** Jobs 3-7 done: RUTH's order 1 at MESA 03 today on terminal 2, two lines (acped = line state). */
    private fun mainWithOrder(lineAcped: Int, vararg sql: String): MainActivity {
        // Creates and seeds the tables first, then sets rutadbw's obcon to the stub's URL so that
        // posts go to the stub.
        Util().tablas(0, app)
        TestKit.exec(app, "UPDATE ttconfgw SET obcon = ? WHERE nmcon = 'rutadbw'", stub.url)
        // The header is inserted without an idped. The lines and the later queries take it to be
        // order 1.
        TestKit.exec(app, "INSERT INTO ttpecabw (termx, idven, idtpn, idubn, fecha, numpn, nrucc) " +
                "VALUES (2, 'VEN001', 'PRE001', 3, ?, 2, '0')", TestKit.day())
        TestKit.exec(app, "INSERT INTO ttpedetw (idped, termx, idarn, qantn, linen, acped) VALUES " +
                "(1, 2, '110101010149', 2, 1, ?), (1, 2, '40101010082', 1, 2, ?)", lineAcped, lineAcped)
        // Any extra statements run before the activity is built, so main's first load already sees
        // them.
        sql.forEach { TestKit.exec(app, it) }
        // The controller is kept so a test can resume main after changing data.
        mainCtl = Robolectric.buildActivity(MainActivity::class.java).setup()
        return mainCtl.get()
    }

    /** Clicks an icon of a list row and returns the intent it started. */
    private fun clickRow(act: Activity, list: Int, i: Int, icon: Int): Intent? {
        TestKit.row(act, list, i).findViewById<View>(icon).performClick()
        // Returns null when the click started nothing, which the pre-bill test relies on.
        return shadowOf(act).nextStartedActivity
    }

    /**
     * Looks at both rows for the one showing the given id, so the test does not depend on the
     * list's sort order.
     */
    private fun rowOf(main: Activity, idped: String): Int = (0..1).first {
        TestKit.row(main, R.id.rvw_mpedd, it).findViewById<TextView>(R.id.tvw_midpe).text == idped }

    /**
     * Each row is joined with "|", for example "110101010149|1|3".
     */
    private fun q(sql: String) = TestKit.rows(app, sql).map { it.joinToString("|") }

    // Job 8: Pdetalle's send icon -> summary -> save posts the order and marks its lines sent.
    @Test
    fun sendLines() {
        // Order 2 copies order 1's header at location 4 but gets no lines. Its send icon is
        // refused and no summary screen opens.
        val main = mainWithOrder(1, "INSERT INTO ttpecabw (idped, termx, idven, idtpn, idubn, fecha) " +
                "SELECT 2, termx, idven, idtpn, 4, fecha FROM ttpecabw WHERE idped = 1")
        val empty = TestKit.open(Pdetalle::class.java, clickRow(main, R.id.rvw_mpedd, rowOf(main, "2"), R.id.ivm_im41)).get()
        empty.findViewById<View>(R.id.iv_xwsube).performClick()
        assertEquals("NO EXISTEN ITEMS", TestKit.toast())
        assertEquals(null, shadowOf(empty).nextStartedActivity)

        val det = TestKit.open(Pdetalle::class.java, clickRow(main, R.id.rvw_mpedd, rowOf(main, "1"), R.id.ivm_im41)).get()
        assertEquals("S/ 39.50", TestKit.text(det, R.id.tvw_dttgn))
        det.findViewById<View>(R.id.iv_xwsube).performClick()
        val sum = TestKit.open(Pdetsume::class.java, shadowOf(det).nextStartedActivity).get()
        // The summary shows location, item count, unit count and total: MESA 03, 2, 3 (2 + 1) and
        // 39.50.
        assertEquals(listOf("MESA 03", "2", "3", "39.50"),
            listOf(R.id.tvp_subi2, R.id.tvp_site2, R.id.tvp_sqan2, R.id.tvp_stot2).map { TestKit.text(sum, it) })
        sum.findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("Items Enviados", TestKit.toast())
        // The post completes after the "Items Enviados" toast, so the test waits for the stub to
        // hold the order.
        TestKit.waitUntil { stub.orders().has("2:1") }
        val lines = order().getJSONArray("meqadet")
        assertEquals("VEN001", order().getString("ivea"))
        // The sent lines are sorted before comparing, so the order of the JSON array does not
        // matter.
        assertEquals(listOf("110101010149 2 1", "40101010082 1 2"), (0 until lines.length()).map { lines.getJSONObject(it) }
            .map { "${it["iara"]} ${it["qana"]} ${it["lina"]}" }.sorted())
        // Both lines read acped 0 once sent.
        assertEquals(listOf("0", "0"), q("SELECT acped FROM ttpedetw WHERE idped = 1"))
    }

    /**
     * The "order" object inside the stub's record for terminal 2, order 1.
     */
    private fun order() = stub.orders().getJSONObject("2:1").getJSONObject("order")

    // Job 8 where the language writes a decimal comma: the lines, totals and summary still show.
    @Test
    fun sendLinesWithDecimalComma() {
        val main = mainWithOrder(1)
        val was = Locale.getDefault()
        // The locale changes after main is built, and is restored in finally so that later tests
        // keep the default. The expected strings still use a decimal point.
        Locale.setDefault(Locale("es", "ES"))
        try {
            val det = TestKit.open(Pdetalle::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im41)).get()
            assertEquals("S/ 39.50", TestKit.text(det, R.id.tvw_dttgn))
            assertEquals(2, det.findViewById<RecyclerView>(R.id.rvw_dpedd).adapter!!.itemCount)
            det.findViewById<View>(R.id.iv_xwsube).performClick()
            val sum = TestKit.open(Pdetsume::class.java, shadowOf(det).nextStartedActivity).get()
            assertEquals("39.50", TestKit.text(sum, R.id.tvp_stot2))
            sum.findViewById<View>(R.id.iv_xwguar).performClick()
            assertEquals("Items Enviados", TestKit.toast())
        } finally {
            Locale.setDefault(was)
        }
    }

    // Job 9: a sent line's change icon -> a reason -> stored, and the line leaves the totals.
    @Test
    fun changeSentLine() {
        // Both lines start out sent, so the edit icon is hidden and only the change icon applies.
        val main = mainWithOrder(0)
        val ctl = TestKit.open(Pdetalle::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im41))
        val det = ctl.get()
        val rv = det.findViewById<RecyclerView>(R.id.rvw_dpedd)
        assertEquals(View.GONE, TestKit.row(det, R.id.rvw_dpedd, 1).findViewById<View>(R.id.imv_dedit).visibility)
        // The second row is the 110101010149 line, as the article name shown on Mainagme confirms.
        val chg = TestKit.open(Mainagme::class.java, clickRow(det, R.id.rvw_dpedd, 1, R.id.imv_dmoti)).get()
        assertEquals("Pollo A La Brasa Con Coca Cola 1.5 Litros", TestKit.text(chg, R.id.tvw_vnomar))
        chg.findViewById<Spinner>(R.id.spd_emotiv).setSelection(2) // DEVOLUCION
        TestKit.idle()
        chg.findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("Cambio o Devolucion Actualizado", TestKit.toast())
        // Spinner position 2 stores idmon 3 and sets fcamn to 1 on the changed line only.
        assertEquals(listOf("110101010149|1|3", "40101010082|0|0"),
            q("SELECT idarn, fcamn, idmon FROM ttpedetw ORDER BY idarn"))
        ctl.pause().resume()
        // After Pdetalle resumes, the changed line has left both the list and the totals: 39.50 −
        // 2 × 10.00 = 19.50.
        assertEquals("S/ 19.50", TestKit.text(det, R.id.tvw_dttgn))
        assertEquals(1, rv.adapter!!.itemCount)
    }

    // Job 10: icon 42 shows the total; closes only with no pending line; then the row is finished.
    @Test
    fun closeOrder() {
        // mainlst = 1 keeps the order's row listed after it is finished, so the row's look can be
        // checked.
        val main = mainWithOrder(1, "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'mainlst'")
        val pend = TestKit.open(Mainacme::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im42)).get()
        assertEquals("S/ 39.50", TestKit.text(pend, R.id.tvm_tota2))
        pend.findViewById<View>(R.id.iv_xwguar).performClick()
        // Closing is refused while a line has acped 1, and the header stays open.
        assertEquals("Existen Items Sin Enviar", TestKit.toast())
        assertEquals(listOf("1"), q("SELECT acped FROM ttpecabw"))

        TestKit.exec(app, "UPDATE ttpedetw SET acped = 0") // the lines were sent (job 8)
        TestKit.open(Mainacme::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im42)).get()
            .findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("Finalizado", TestKit.toast())
        assertEquals(listOf("0"), q("SELECT acped FROM ttpecabw"))
        // Waits until the stub's record has both the payment form and the lines before reading the
        // closed flag.
        TestKit.waitUntil { stub.orders().has("2:1") && order().has("idfp") && order().has("meqadet") }
        assertEquals(true, stub.orders().getJSONObject("2:1").getBoolean("closed"))

        // After main resumes, the finished row hides icons 42 to 44, turns bgray, and icon 41
        // switches to the anclar drawable.
        mainCtl.pause().resume()
        val r = TestKit.row(main, R.id.rvw_mpedd, 0)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.ivm_im42, R.id.ivm_im43, R.id.ivm_im44).map { r.findViewById<View>(it).visibility })
        assertEquals(ContextCompat.getColor(main, R.color.bgray), r.findViewById<TextView>(R.id.tvw_mubic).currentTextColor)
        assertEquals(R.drawable.anclar, shadowOf(r.findViewById<ImageView>(R.id.ivm_im41).drawable).createdFromResId)
    }

    // Job 11: icon 43 -> payment and client data saved and posted; a RUC/DNI of a wrong length refused.
    @Test
    fun clientData() {
        // A third payment form is added, so the payment spinner offers more than two choices.
        val main = mainWithOrder(0, "INSERT INTO ttfpagow (idfpn, nmfpn) VALUES (3, 'TARJETA VISA')")
        val cli = TestKit.open(Mainadme::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im43)).get()
        assertEquals("S/ 39.50", TestKit.text(cli, R.id.tvw_wtotap))
        fun type(id: Int, s: String) = cli.findViewById<EditText>(id).setText(s)
        // A 7-digit RUC/DNI is refused and Mainadme stays open. The 11-digit one below is
        // accepted.
        type(R.id.etm_wrucdn, "2060123")
        cli.findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("RUC/DNI Incorrecto", TestKit.toast())
        assertFalse(cli.isFinishing)

        cli.findViewById<Spinner>(R.id.spm_wfpago).setSelection(1) // TARJETA
        cli.findViewById<Spinner>(R.id.spm_wtdocu).setSelection(1) // FACTURA
        TestKit.idle()
        type(R.id.etm_wrucdn, "20601234567"); type(R.id.etm_wnombe, "Acme sac")
        type(R.id.etm_wfonno, "987654321"); type(R.id.etm_wcorre, "pagos@acme.example"); type(R.id.etu_wnumep, "4")
        cli.findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("Actualizado", TestKit.toast())
        // Position 1 of each spinner stores idfpn 2 and iddon 1. The client name is saved in upper
        // case, while the email keeps its case.
        assertEquals(listOf("2|1|20601234567|4"), q("SELECT idfpn, iddon, nrucc, numpn FROM ttpecabw"))
        assertEquals(listOf("20601234567|ACME SAC|987654321|pagos@acme.example"),
            q("SELECT idcli, nom2n, fon1n, cor1n FROM ttclienw WHERE idped = 1"))
        TestKit.waitUntil { stub.orders().has("2:1") }
        assertEquals(listOf("20601234567", "1", "4", "ACME SAC"), listOf(order().getString("ruca"),
            order().getString("idoa"), order().getString("npea"), order().getJSONArray("meqacli").getJSONObject(0).getString("ncla")))
        // Reopening Mainadme restores the saved payment form, document type and name.
        val again = TestKit.open(Mainadme::class.java, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im43)).get()
        assertEquals(listOf("TARJETA", "FACTURA", "ACME SAC"), listOf(R.id.spm_wfpago, R.id.spm_wtdocu)
            .map { again.findViewById<Spinner>(it).selectedItem.toString() } + TestKit.text(again, R.id.etm_wnombe))
        again.findViewById<Spinner>(R.id.spm_wfpago).setSelection(0) // EFECTIVO
        TestKit.idle()
        again.findViewById<EditText>(R.id.etu_wnumep).setText("") // people cleared: saved as 0
        again.findViewById<View>(R.id.iv_xwguar).performClick()
        // Position 0 stores idfpn 1, and the cleared people field is stored as 0.
        assertEquals(listOf("1|0"), q("SELECT idfpn, numpn FROM ttpecabw"))
    }

    // Job 12: icon 44 posts the order flagged as a pre-bill.
    @Test
    fun preBill() {
        val main = mainWithOrder(0)
        // Icon 44 starts no screen; it only shows a toast and posts the order.
        assertEquals(null, clickRow(main, R.id.rvw_mpedd, 0, R.id.ivm_im44))
        assertEquals("Precuenta Enviada", TestKit.toast())
        TestKit.waitUntil { stub.orders().has("2:1") }
        // The posted order carries fpca 1, while the stored fpren is expected to read 0.
        assertEquals(1, order().getInt("fpca"))
        assertEquals(listOf("0"), q("SELECT fpren FROM ttpecabw"))
    }
}
