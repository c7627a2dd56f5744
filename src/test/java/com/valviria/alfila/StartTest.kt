/*
 * Robolectric tests of the Splash activity. In its normal mode it hands over to MainActivity after
 * a delay. When MainActivity's menu opens it with optax set to 1, it stays open, shows a company
 * banner and closes only through its back icon.
 */
package com.valviria.alfila

import android.view.View
import com.valviria.alfila.databinding.FrmSplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    // Job 1: the launcher waits 1.5 s, opens MainActivity and the tables are made and seeded.
    @Test
    fun splashOpensMainActivityWithSeededTables() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // 1400 ms is short of the delay, so nothing has started yet. Another 200 ms brings the
        // total to 1600 ms, past the 1.5 s.
        TestKit.idle(1400)
        assertNull(shadowOf(splash).nextStartedActivity)
        TestKit.idle(200)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A separate MainActivity is built to read the seeded waiters, ordered by id.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("RUTH", "CARLOS", "PEDRO", "MERY", "MARTA"),
            TestKit.rows(main, "SELECT nmven FROM ttvendew ORDER BY idven").map { it[0] })
    }

    // Job 2: the menu's about item opens Splash with optax=1, which names the company.
    @Test
    fun aboutItemShowsCompany() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = TestKit.clickMenuItem(main, "Acerca de")
        val about = TestKit.open(Splash::class.java, intent).get()
        assertEquals("1", intent!!.getStringExtra("optax"))

        val bin = FrmSplashBinding.bind(TestKit.root(about))
        assertEquals("OPTIMIZADO PARA\nEMPRESA DEMO SAC", bin.tvwSparae.text.toString())
        assertEquals(View.VISIBLE, bin.tvwSparae.visibility)
        // The wait goes past the 1.5 s delay to show that this mode never moves on by itself.
        TestKit.idle(2000)
        assertNull(shadowOf(about).nextStartedActivity)
        bin.newsTitla.ivXwleft.performClick()
        assertTrue(about.isFinishing)
        // Closing the about screen finishes only Splash, not the MainActivity under it.
        assertFalse(main.isFinishing)
    }
}
