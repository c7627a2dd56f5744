/*
 * Robolectric tests of the settings screen, Configur, and of the reset screen it opens. Each test
 * signs a waiter in, builds MainActivity, seeds rows through TestKit, and opens Configur from the
 * menu intent. It then checks both the widgets and the rows in ttconfgw and the order and waiter
 * tables. The helpers below need a MainActivity that has already been set up, because listed
 * pauses and resumes its controller.
 */
package com.valviria.alfila

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.ipase.Configurme
import com.valviria.alfila.util.Varia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun signedIn() {
        // These are set before every test. The orders the tests insert use the same id, VEN001.
        Varia.veIdz = "VEN001"
        Varia.veNmz = "RUTH"
    }

    /**
     * Pausing and resuming makes the activity rebuild its list from the database. The method
     * returns the location text of every row on screen, as a set.
     */
    private fun listed(mc: ActivityController<MainActivity>): Set<String> {
        mc.pause().resume()
        val rv = mc.get().findViewById<RecyclerView>(R.id.rvw_mpedd)
        // A measure spec of 0 is UNSPECIFIED. The fixed 320 by 400 layout lets the RecyclerView
        // attach its children, which Robolectric would not lay out otherwise.
        rv.measure(0, 0); rv.layout(0, 0, 320, 400)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvw_mubic).text.toString() }.toSet()
    }

    private fun openSettings(main: MainActivity) =
        TestKit.open(Configur::class.java, TestKit.clickMenuItem(main, "Configuracion")).get()

    /**
     * The order matches the ttconfgw rows sorted by name, so swt_cmues maps to mainlst, swt_csues
     * to rutadbw and swt_crues to verusuw.
     */
    private fun switches(conf: Configur) =
        listOf(R.id.swt_cmues, R.id.swt_csues, R.id.swt_crues).map { conf.findViewById<Switch>(it) }

    // Job 13: the switches show ttconfgw, write it back (verusuw inverted), and mainlst widens the main list.
    @Test
    fun switchesWriteSettingsAndMainListFollows() {
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Location 1 is open and location 2 is closed. At first only MESA 01 is listed.
        TestKit.order(mc.get(), "VEN001", 1)
        TestKit.order(mc.get(), "VEN001", 2, open = 0)
        assertEquals(setOf("MESA 01"), listed(mc))

        val conf = openSettings(mc.get())
        // After the clicks below, the states become true, false, true and the rows become 1, 0, 0.
        // The third switch is checked while verusuw is 0.
        assertEquals(listOf(false, true, false), switches(conf).map { it.isChecked })
        switches(conf).forEach { it.performClick() }
        assertEquals(listOf(listOf("mainlst", "1"), listOf("rutadbw", "0"), listOf("verusuw", "0")),
            TestKit.rows(conf, "SELECT nmcon, vacon FROM ttconfgw WHERE nmcon IN ('mainlst','rutadbw','verusuw') ORDER BY nmcon"))
        conf.findViewById<View>(R.id.iv_xwleft).performClick()
        assertTrue(conf.isFinishing)
        // A fresh Configur reads back the stored states, so they outlasted the closed screen.
        assertEquals(listOf(true, false, true), switches(openSettings(mc.get())).map { it.isChecked })

        // With mainlst set to 1, the closed order at location 2 is listed too.
        assertEquals(setOf("MESA 01", "MESA 02"), listed(mc))
    }

    // Job 15: the reset screen drops and reseeds the tables, says so and restarts at Splash.
    @Test
    fun resetDropsOrdersAndReseedsCatalogues() {
        // Three changes are seeded: an order, a deleted waiter and mainlst set to 1. The reset
        // must undo all three.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestKit.order(main, "VEN001", 1)
        TestKit.exec(main, "DELETE FROM ttvendew WHERE idven = ?", "VEN005")
        TestKit.exec(main, "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = ?", "mainlst")

        val conf = openSettings(main)
        conf.findViewById<View>(R.id.tvw_cgdbe).performClick()
        val reset = TestKit.open(Configurme::class.java, shadowOf(conf).nextStartedActivity).get()
        reset.findViewById<View>(R.id.iv_xwguar).performClick()
        // Lets the work that the save click posts to the main looper run before the toast and the
        // next activity are checked.
        TestKit.idle()

        assertEquals("Reiniciada", TestKit.toast())
        assertEquals(Splash::class.java.name, shadowOf(reset).nextStartedActivity.component!!.className)
        assertTrue(reset.isFinishing)
        assertEquals(listOf(listOf("0")), TestKit.rows(reset, "SELECT count(*) FROM ttpecabw"))
        assertEquals(5, TestKit.rows(reset, "SELECT idven FROM ttvendew").size)
        assertEquals(listOf(listOf("0")), TestKit.rows(reset, "SELECT vacon FROM ttconfgw WHERE nmcon = 'mainlst'"))
    }
}
