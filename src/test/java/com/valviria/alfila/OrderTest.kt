/*
 * Robolectric tests of order building. They create an order for a location through Ubicacin, add
 * articles found by search on Pdetalle, check the totals bar and each line's icons after
 * scrolling, and edit and delete lines through Pdetalme. Every test runs as the waiter VEN002, set
 * before each test. The helpers seed rows by SQL or by driving screens, then open the next screen
 * from the intent the previous one started, and pause and resume a screen to stand in for coming
 * back to it. The worked totals imply article prices of 10.00 for 110101010149, 11.50 for
 * 110101010150 and 16.00 for 120101010170.
 */
package com.valviria.alfila

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.ipase.Ubicacin
import com.valviria.alfila.mensa.Pdetalme
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    @Before
    fun signedIn() {
        // Every test here acts as CARLOS (VEN002), so orders and checks are tied to that waiter.
        Varia.veIdz = "VEN002"; Varia.veNmz = "CARLOS"
    }

    /**
     * A fresh main screen, created, started and resumed by setup.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The main bar's user icon, then location (spinner position), price type and people saved. */
    private fun newOrder(mc: ActivityController<MainActivity>, ubi: Int, people: String): Ubicacin {
        // The bar's user icon starts Ubicacin. The spinners are set by position, not by text.
        mc.get().findViewById<View>(R.id.iv_xwqusu).performClick()
        val u = TestKit.open(Ubicacin::class.java, shadowOf(mc.get()).nextStartedActivity).get()
        u.findViewById<Spinner>(R.id.spn_uubica).setSelection(ubi)
        u.findViewById<Spinner>(R.id.spn_utipre).setSelection(0)
        // Runs the posted spinner-selection callbacks before the people count is typed and the
        // order is saved.
        TestKit.idle()
        u.findViewById<EditText>(R.id.etu_unumep).setText(people)
        u.findViewById<View>(R.id.iv_xwguar).performClick()
        // Main is resumed after Ubicacin so that its list reloads.
        mc.pause().resume()
        return u
    }

    /** An order of today at MESA 01 with lines (article, quantity), opened by its row's icon 41. */
    private fun lines(vararg l: Pair<String, Int>): ActivityController<Pdetalle> {
        // Seeds order 1 for today and gives each pair a ttpedetw row on terminal 2. The rows are
        // numbered linen 1, 2, … in argument order. Main is resumed to reload before icon 41 of
        // the first row opens Pdetalle. The controller is returned so callers can pause and resume
        // Pdetalle.
        val mc = main()
        TestKit.order(mc.get(), "VEN002", 1)
        l.forEachIndexed { n, (art, q) ->
            TestKit.exec(mc.get(), "INSERT INTO ttpedetw (idped, termx, idarn, qantn, linen) VALUES (1, 2, ?, ?, ?)", art, q, n + 1)
        }
        mc.pause().resume()
        TestKit.row(mc.get(), R.id.rvw_mpedd, 0).findViewById<View>(R.id.ivm_im41).performClick()
        return TestKit.open(Pdetalle::class.java, shadowOf(mc.get()).nextStartedActivity)
    }

    /**
     * Reads the totals bar as items, quantity and amount, for example "I. 2", "Q. 3", "S/ 31.50".
     */
    private fun totals(p: Activity) = listOf(R.id.tvw_dusua, R.id.tvw_dttar, R.id.tvw_dttgn).map { TestKit.text(p, it) }

    // Job 5: a new order for MESA 03, SALON, 4 people, shown in the main list.
    @Test
    fun newOrder() {
        val mc = main()
        // Location position 2 is MESA 03 (idubn 3) with 4 people. The saved header is expected to
        // carry terminal 2, the waiter, price type PRE001, today's date and acped 1.
        assertTrue(newOrder(mc, 2, "4").isFinishing)
        assertEquals("Creado", TestKit.toast())
        assertEquals(listOf(listOf("2", "VEN002", "PRE001", "3", "4", TestKit.day(), "1")),
            TestKit.rows(mc.get(), "SELECT termx, idven, idtpn, idubn, numpn, fecha, acped FROM ttpecabw"))
        assertEquals("MESA 03", TestKit.row(mc.get(), R.id.rvw_mpedd, 0).findViewById<TextView>(R.id.tvw_mubic).text.toString())
    }

    // Job 5: a location with an order today, or busy on another terminal, is refused.
    @Test
    fun busyLocationsRefused() {
        val mc = main()
        // The first order takes location position 0. The same location asked for again is refused
        // as taken by another user.
        newOrder(mc, 0, "2")
        newOrder(mc, 0, "3")
        assertEquals("Existe en Otro Usuario", TestKit.toast())
        // A ttpotraw row marks location 2 as active today on another terminal, so position 1 is
        // refused too. Only the first order is left stored: idubn 1 with 2 people.
        TestKit.exec(mc.get(), "INSERT INTO ttpotraw (idton, idubn, acton, feton) VALUES (1, 2, 1, ?)", TestKit.day())
        newOrder(mc, 1, "2")
        assertEquals("Existe en Otro Terminal", TestKit.toast())
        assertEquals(listOf(listOf("1", "2")), TestKit.rows(mc.get(), "SELECT idubn, numpn FROM ttpecabw"))
    }

    // Job 6: search "Pollo", add one Coca Cola twice and one Inca Cola; lines and totals.
    @Test
    fun searchAndAddArticles() {
        // Calling lines() with no pairs gives an empty order 1 at MESA 01, so every line here
        // comes from the search.
        val p = lines().get()
        assertEquals("MESA 01", TestKit.text(p, R.id.tv_xwtitu))
        p.findViewById<View>(R.id.iv_xwbusc).performClick()
        p.findViewById<EditText>(R.id.et_xwbusc).setText("Pollo")
        val add = { i: Int -> TestKit.row(p, R.id.rvw_dbusc, i).findViewById<View>(R.id.imv_dfig1).performClick() }
        assertTrue(TestKit.texts(TestKit.row(p, R.id.rvw_dbusc, 0)).contains("Pollo A La Brasa Con Coca Cola 1.5 Litros"))
        // Adding the first result twice raises its quantity instead of adding a line. Linen
        // therefore stays 1 with quantity 2, and the second article gets linen 2.
        add(0); add(0); add(1)
        assertEquals("Articulo Agregado", TestKit.toast())
        assertEquals(listOf(listOf("110101010149", "2", "1"), listOf("110101010150", "1", "2")),
            TestKit.rows(p, "SELECT idarn, qantn, linen FROM ttpedetw ORDER BY linen"))
        p.findViewById<View>(R.id.iv_xwqusu).performClick()
        // Worked total: 2 × 10.00 for 110101010149 plus 11.50 for 110101010150 gives S/ 31.50 over
        // 2 items and 3 units.
        assertEquals(listOf("I. 2", "Q. 3", "S/ 31.50"), totals(p))
        assertEquals(listOf("Pollo A La Brasa Con Coca Cola 1.5 Litros", "110101010149", "Cant.", "2"),
            TestKit.texts(TestKit.row(p, R.id.rvw_dpedd, 0)).take(4))
    }

    // Job 6: a price of 1000 or more still lists its line (no digit grouping to parse back).
    @Test
    fun linePricedAThousandOrMore() {
        val app = RuntimeEnvironment.getApplication()
        // The tables are created and seeded before the price update, so the UPDATE has a row to
        // change.
        Util().tablas(0, app)
        TestKit.exec(app, "UPDATE ttpreciw SET precn = 1250 WHERE idarn = '110101010149'")
        val p = lines("110101010149" to 2).get()
        assertEquals("1250.00", TestKit.row(p, R.id.rvw_dpedd, 0).findViewById<TextView>(R.id.tvw_dpeca).text.toString())
        // 2 units at 1250.00 give S/ 2500.00, and the unit price is shown as "1250.00".
        assertEquals(listOf("I. 1", "Q. 2", "S/ 2500.00"), totals(p))
    }

    // Job 6: scrolling reuses rows; each line keeps its own icons, sent (no edit/delete) or not.
    @Test
    fun sentAndPendingLinesKeepTheirIcons() {
        // Seeds the tables, then lists every article id sorted by name. One line is added per
        // article with quantity 1, in that order.
        val arts = TestKit.rows(RuntimeEnvironment.getApplication().also { Util().tablas(0, it) },
            "SELECT idarn FROM ttarticw ORDER BY nmarn").map { it[0]!! }
        val pc = lines(*arts.map { it to 1 }.toTypedArray())
        // The first five articles by name are marked sent (acped 0); the rest stay pending.
        TestKit.exec(pc.get(), "UPDATE ttpedetw SET acped = 0 WHERE idarn IN (SELECT idarn FROM ttarticw ORDER BY nmarn LIMIT 5)")
        pc.pause().resume()
        val rv = pc.get().findViewById<RecyclerView>(R.id.rvw_dpedd)
        TestKit.idle()
        rv.scrollBy(0, 10_000)
        TestKit.idle()
        val shown = (0 until rv.childCount).map { rv.getChildAt(it) }
        // Requires the last article's row to be among the rows laid out after the long scroll.
        assertTrue(arts.last() in shown.map { it.findViewById<TextView>(R.id.tvw_dcoda).text.toString() })
        shown.forEach {
            val sent = arts.indexOf(it.findViewById<TextView>(R.id.tvw_dcoda).text.toString()) < 5
            // For a sent line, edit and delete are gone and the change icon is shown; a pending
            // line is the reverse.
            assertEquals(listOf(sent, sent, !sent), listOf(R.id.imv_dedit, R.id.imv_ddele, R.id.imv_dmoti)
                .map { id -> it.findViewById<View>(id).visibility == View.GONE })
        }
    }

    // Job 7: edit a line (a quantity that is not a number refused), then delete another.
    @Test
    fun editAndDeleteLine() {
        val pc = lines("110101010149" to 2, "120101010170" to 1)
        val p = pc.get()
        TestKit.exec(p, "INSERT INTO ttobseaw (idobn, nmobn) VALUES (6, 'HELADA EXTRA')")
        // Worked total: 2 × 10.00 plus 16.00 gives S/ 36.00.
        assertEquals(listOf("I. 2", "Q. 3", "S/ 36.00"), totals(p))
        // The second row shows quantity 2, so it is the 110101010149 line even though that line
        // was inserted first.
        TestKit.row(p, R.id.rvw_dpedd, 1).findViewById<View>(R.id.imv_dedit).performClick()
        val e = TestKit.open(Pdetalme::class.java, shadowOf(p).nextStartedActivity).get()
        assertEquals("2", TestKit.text(e, R.id.et_dmqan))
        // A quantity that does not parse as a number is refused, and the editor stays open.
        e.findViewById<EditText>(R.id.et_dmqan).setText("dos")
        e.findViewById<View>(R.id.iv_xwguar).performClick()
        assertEquals("Error en Cantidad", TestKit.toast())
        assertFalse(e.isFinishing)
        e.findViewById<EditText>(R.id.et_dmqan).setText("5")
        e.findViewById<EditText>(R.id.et_dmobs).setText("sin sal")
        // "HELADA EXTRA" (id 6) sits beside the expected item. The stored idobn of 1 shows which
        // entry was chosen, and the note is saved in upper case.
        TestKit.selectItem(e.findViewById(R.id.spd_dobse), "HELADA")
        TestKit.idle()
        e.findViewById<View>(R.id.iv_xwguar).performClick()
        assertTrue(e.isFinishing)
        assertEquals(listOf("5", "SIN SAL", "1"),
            TestKit.rows(p, "SELECT qantn, obsen, idobn FROM ttpedetw WHERE idarn = '110101010149'")[0])

        pc.pause().resume()
        // Pdetalle is resumed to reload it. 5 × 10.00 plus 16.00 gives S/ 66.00 over 6 units.
        assertEquals(listOf("I. 2", "Q. 6", "S/ 66.00"), totals(p))
        TestKit.row(p, R.id.rvw_dpedd, 1).findViewById<View>(R.id.imv_dedit).performClick()
        val again = TestKit.open(Pdetalme::class.java, shadowOf(p).nextStartedActivity).get()
        assertEquals("HELADA", again.findViewById<Spinner>(R.id.spd_dobse).selectedItem.toString())
        // The first row's delete icon opens Pdetalme as a confirmation, and saving there removes
        // the 120101010170 line. That leaves 5 × 10.00 = S/ 50.00.
        TestKit.row(p, R.id.rvw_dpedd, 0).findViewById<View>(R.id.imv_ddele).performClick()
        val d = TestKit.open(Pdetalme::class.java, shadowOf(p).nextStartedActivity).get()
        assertEquals("¿ SEGURO DE ELIMINAR ?", TestKit.text(d, R.id.tv_dbtex))
        d.findViewById<View>(R.id.iv_xwguar).performClick()
        assertTrue(d.isFinishing)
        pc.pause().resume()
        assertEquals(listOf(listOf("110101010149")), TestKit.rows(p, "SELECT idarn FROM ttpedetw"))
        assertEquals(listOf("I. 1", "Q. 5", "S/ 50.00"), totals(p))
    }
}
