/*
 * Robolectric tests of the main screen. They cover its order list (filtered by waiter, day and
 * open state) and swipe-to-refresh, the bar menu whose enabled items change with tusariow.vivax,
 * how rows look after scrolling, and waiter sign-in and sign-out through Vendemen. The signed-in
 * waiter is read from Varia's companion fields, so the tests either set them directly or go
 * through the sign-in screens. Each test drives real clicks and synthetic touch events, then reads
 * views or toasts back and compares them with fixed texts.
 */
package com.valviria.alfila

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valviria.alfila.mensa.Vendemen
import com.valviria.alfila.util.Varia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * Varia's fields are shared companion state, so clearing the waiter id and name makes each
     * test start signed out unless it sets them itself.
     */
    @Before
    fun reset() {
        Varia.veIdz = ""; Varia.veNmz = ""
    }

    /**
     * Lets pending work finish before counting, so the adapter reflects the latest load.
     */
    private fun listed(main: MainActivity): List<String> {
        TestKit.idle()
        // Counts through the adapter's itemCount, which covers every loaded order and not only the
        // rows on screen. For each row it takes the fourth text, which the tests expect to be the
        // location name, such as "MESA 01".
        return (0 until main.findViewById<RecyclerView>(R.id.rvw_mpedd).adapter!!.itemCount)
            .map { TestKit.texts(TestKit.row(main, R.id.rvw_mpedd, it))[3] }
    }

    /**
     * Builds a synthetic drag at mid-width in which every event shares one timestamp. It is a
     * press at y 10, moves every 20 px, and a release at y 330, so the drag covers 320 px in all.
     */
    private fun swipeDown(v: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        fun ev(a: Int, y: Int) = MotionEvent.obtain(t, t, a, v.width / 2f, y.toFloat(), 0)
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10))
        // 30..330 step 20 yields 16 MOVE events, ending where the release happens.
        for (y in 30..330 step 20) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, y))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 330))
        // Checks that the drag was long enough for the layout to start a refresh.
        assertTrue(v.isRefreshing)
        // Robolectric draws no frames, so the spinner's animation, whose end calls the refresh
        // listener, is ended here as a frame would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until v.childCount).map { v.getChildAt(it) }.first { it !is RecyclerView })
        // Once the refresh listener has run, the test expects the refreshing state to be off
        // again.
        assertFalse(v.isRefreshing)
    }

    /** Main's sign-in button, then the waiter and password typed on Vendemen and its save icon. */
    private fun signIn(mc: ActivityController<MainActivity>, name: String, pw: String): Vendemen {
        // The fab starts Vendemen, and TestKit.open builds that screen from the intent main just
        // started.
        mc.get().findViewById<View>(R.id.fab).performClick()
        val ven = TestKit.open(Vendemen::class.java, shadowOf(mc.get()).nextStartedActivity).get()
        TestKit.selectItem(ven.findViewById(R.id.spn_vvende), name)
        TestKit.idle()
        ven.findViewById<EditText>(R.id.etv_vclave).setText(pw)
        ven.findViewById<View>(R.id.iv_xwguar).performClick()
        // Only a successful save finishes Vendemen. Pausing and resuming main then stands in for
        // returning to it, so the caller's checks see main as it is afterwards.
        if (ven.isFinishing) mc.pause().resume()
        return ven
    }

    // Job 3: today's open orders of the signed-in waiter, swipe to refresh, menu items by noMenu().
    @Test
    fun mainListRefreshAndMenu() {
        // The waiter is set directly in Varia instead of going through the sign-in screens.
        Varia.veIdz = "VEN002"; Varia.veNmz = "CARLOS"
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mc.get()
        // Four orders are set up, but only one row is expected after the refresh. The others have
        // an older date, belong to another waiter, or were created with open = 0.
        TestKit.order(main, "VEN002", 1)
        TestKit.order(main, "VEN002", 2, "2020-01-01")
        TestKit.order(main, "VEN003", 3)
        TestKit.order(main, "VEN002", 4, open = 0)
        // The orders were added after setup, so the list stays empty until the swipe reloads it.
        assertEquals(listOf<String>(), listed(main))
        swipeDown(main.findViewById(R.id.swip1))
        assertEquals(listOf("MESA 01"), listed(main))
        assertEquals("CARLOS", TestKit.text(main, R.id.tvw_musua))

        // With the seeded settings, "Registro" starts nothing and "Configuracion" opens Configur.
        main.findViewById<View>(R.id.iv_xwguar).performClick()
        TestKit.clickPopupItem("Registro")
        assertNull(shadowOf(main).nextStartedActivity)
        TestKit.clickPopupItem("Configuracion")
        assertEquals(Configur::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // With vivax at 0 and main resumed, the user icon and the fab disappear and the menu swaps
        // roles: "Reporte" now starts nothing and "Registro" opens Registro.
        TestKit.exec(main, "UPDATE tusariow SET vivax = 0")
        mc.pause().resume()
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_xwqusu).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.fab).visibility)
        main.findViewById<View>(R.id.iv_xwguar).performClick()
        TestKit.clickPopupItem("Reporte")
        assertNull(shadowOf(main).nextStartedActivity)
        TestKit.clickPopupItem("Registro")
        assertEquals(Registro::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // Job 3: scrolling reuses rows; finished orders stay grey without actions, open ones keep them.
    @Test
    fun finishedAndOpenRowsKeepTheirLook() {
        Varia.veIdz = "VEN002"; Varia.veNmz = "CARLOS"
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mc.get()
        // mainlst = 1 is set so that finished orders also appear in the list.
        TestKit.exec(main, "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'mainlst'")
        // Eight orders go to terminal 2. Their locations cycle through (i - 1) % 6 + 1, so orders
        // 7 and 8 reuse locations 1 and 2. Their times run from 10:01 to 10:08, and acped is 1 for
        // orders 1 to 4 and 0 for orders 5 to 8.
        for (i in 1..8) TestKit.exec(main, "INSERT INTO ttpecabw (idped, termx, idven, idtpn, idubn, fecha, feche, acped) " +
            "VALUES (?, 2, 'VEN002', 'PRE001', ?, ?, ?, ?)", i, (i - 1) % 6 + 1, TestKit.day(), "${TestKit.day()} 10:0$i:00", if (i > 4) 0 else 1)
        mc.pause().resume()
        val rv = main.findViewById<RecyclerView>(R.id.rvw_mpedd)
        TestKit.idle()
        // The long scroll forces row views to be recycled and rebound. The check below then
        // requires order 1's row to be among those laid out.
        rv.scrollBy(0, 10_000)
        TestKit.idle()
        val shown = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertTrue(shown.any { it.findViewById<TextView>(R.id.tvw_midpe).text == "1" })
        // A reused view must not keep the previous row's look. Orders 1 to 4 show icon 43 with
        // black location text; the others hide it and use bgray.
        shown.forEach {
            val open = it.findViewById<TextView>(R.id.tvw_midpe).text.toString().toInt() <= 4
            assertEquals(if (open) View.VISIBLE else View.GONE, it.findViewById<View>(R.id.ivm_im43).visibility)
            assertEquals(ContextCompat.getColor(main, if (open) R.color.black else R.color.bgray),
                it.findViewById<TextView>(R.id.tvw_mubic).currentTextColor)
        }
    }

    // Job 4: waiter sign-in (a wrong password refused), the name on the main screen, sign-out.
    @Test
    fun waiterSignInAndOut() {
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        // PEDRO's wrong password is refused with a toast, Vendemen stays open, and no waiter id is
        // stored.
        val bad = signIn(mc, "PEDRO", "111111")
        assertEquals("Error En usuario o Clave", TestKit.toast())
        assertFalse(bad.isFinishing)
        assertEquals("", Varia.veIdz)

        // The right password finishes Vendemen and stores PEDRO's id, VEN003, which main then
        // shows by name.
        assertTrue(signIn(mc, "PEDRO", "123456").isFinishing)
        assertEquals("VEN003", Varia.veIdz)
        assertEquals("PEDRO", TestKit.text(mc.get(), R.id.tvw_musua))

        mc.get().findViewById<View>(R.id.fab).performClick()
        val ven = TestKit.open(Vendemen::class.java, shadowOf(mc.get()).nextStartedActivity).get()
        // Vendemen's user icon signs out. It closes with "Sin Usuario", and after main resumes
        // both the id and the shown name are empty.
        ven.findViewById<View>(R.id.iv_xwqusu).performClick()
        assertTrue(ven.isFinishing)
        assertEquals("Sin Usuario", TestKit.toast())
        mc.pause().resume()
        assertEquals("", Varia.veIdz)
        assertEquals("", TestKit.text(mc.get(), R.id.tvw_musua))
    }
}
