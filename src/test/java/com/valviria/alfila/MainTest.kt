package com.valviria.alfila

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Before
    fun reset() {
        Varia.veIdz = ""; Varia.veNmz = ""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun order(main: MainActivity, ven: String, ubi: Int, fecha: String, acped: Int = 1) =
        TestKit.exec(main, "INSERT INTO ttpecabw (termx, idven, idtpn, idubn, fecha, acped) VALUES (2, ?, 'PRE001', ?, ?, ?)",
            ven, ubi, fecha, acped)

    private fun listed(main: MainActivity): List<String> {
        idle()
        val rv = main.findViewById<RecyclerView>(R.id.rvw_mpedd)
        return (0 until rv.adapter!!.itemCount).map { TestKit.texts(rv.findViewHolderForAdapterPosition(it)!!.itemView)[3] }
    }

    private fun swipeDown(v: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        fun ev(a: Int, y: Int) = MotionEvent.obtain(t, t, a, v.width / 2f, y.toFloat(), 0)
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10))
        for (y in 30..330 step 20) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, y))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 330))
        assertTrue(v.isRefreshing)
        // Robolectric draws no frames, so the spinner's animation, whose end calls the refresh
        // listener, is ended here as a frame would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until v.childCount).map { v.getChildAt(it) }.first { it !is RecyclerView })
        assertFalse(v.isRefreshing)
    }

    /** Main's sign-in button, then the waiter and password typed on Vendemen and its save icon. */
    private fun signIn(mc: ActivityController<MainActivity>, name: String, pw: String): Vendemen {
        mc.get().findViewById<View>(R.id.fab).performClick()
        val ven = Robolectric.buildActivity(Vendemen::class.java, shadowOf(mc.get()).nextStartedActivity).setup().get()
        val sp = ven.findViewById<Spinner>(R.id.spn_vvende)
        sp.setSelection((0 until sp.adapter.count).first { sp.adapter.getItem(it).toString() == name })
        idle()
        ven.findViewById<EditText>(R.id.etv_vclave).setText(pw)
        ven.findViewById<View>(R.id.iv_xwguar).performClick()
        if (ven.isFinishing) mc.pause().resume()
        return ven
    }

    // Job 3: today's open orders of the signed-in waiter, swipe to refresh, menu items by noMenu().
    @Test
    fun mainListRefreshAndMenu() {
        Varia.veIdz = "VEN002"; Varia.veNmz = "CARLOS"
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mc.get()
        order(main, "VEN002", 1, today)
        order(main, "VEN002", 2, "2020-01-01")
        order(main, "VEN003", 3, today)
        order(main, "VEN002", 4, today, 0)
        assertEquals(listOf<String>(), listed(main))
        swipeDown(main.findViewById(R.id.swip1))
        assertEquals(listOf("MESA 01"), listed(main))
        assertEquals("CARLOS", main.findViewById<TextView>(R.id.tvw_musua).text.toString())

        main.findViewById<View>(R.id.iv_xwguar).performClick()
        TestKit.clickPopupItem("Registro")
        assertNull(shadowOf(main).nextStartedActivity)
        TestKit.clickPopupItem("Configuracion")
        assertEquals(Configur::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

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

    // Job 4: waiter sign-in (a wrong password refused), the name on the main screen, sign-out.
    @Test
    fun waiterSignInAndOut() {
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bad = signIn(mc, "PEDRO", "111111")
        assertEquals("Error En usuario o Clave", ShadowToast.getTextOfLatestToast())
        assertFalse(bad.isFinishing)
        assertEquals("", Varia.veIdz)

        assertTrue(signIn(mc, "PEDRO", "123456").isFinishing)
        assertEquals("VEN003", Varia.veIdz)
        assertEquals("PEDRO", mc.get().findViewById<TextView>(R.id.tvw_musua).text.toString())

        mc.get().findViewById<View>(R.id.fab).performClick()
        val ven = Robolectric.buildActivity(Vendemen::class.java, shadowOf(mc.get()).nextStartedActivity).setup().get()
        ven.findViewById<View>(R.id.iv_xwqusu).performClick()
        assertTrue(ven.isFinishing)
        assertEquals("Sin Usuario", ShadowToast.getTextOfLatestToast())
        mc.pause().resume()
        assertEquals("", Varia.veIdz)
        assertEquals("", mc.get().findViewById<TextView>(R.id.tvw_musua).text.toString())
    }
}
