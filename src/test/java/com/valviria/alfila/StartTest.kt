package com.valviria.alfila

import android.content.Intent
import android.os.Looper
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    // Job 1: the launcher waits 1.5 s, opens MainActivity and the tables are made and seeded.
    @Test
    fun splashOpensMainActivityWithSeededTables() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("RUTH", "CARLOS", "PEDRO", "MERY", "MARTA"),
            TestKit.rows(main, "SELECT nmven FROM ttvendew ORDER BY idven").map { it[0] })
    }

    // Job 2: the menu's about item opens Splash with optax=1, which names the company.
    @Test
    fun aboutItemShowsCompany() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_xwguar).performClick()
        TestKit.clickPopupItem("Acerca de")
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(Splash::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("optax"))

        val about = Robolectric.buildActivity(Splash::class.java, intent).setup().get()
        val bin = FrmSplashBinding.bind((about.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        assertEquals("OPTIMIZADO PARA\nEMPRESA DEMO SAC", bin.tvwSparae.text.toString())
        assertEquals(View.VISIBLE, bin.tvwSparae.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(about).nextStartedActivity)
        bin.newsTitla.ivXwleft.performClick()
        assertTrue(about.isFinishing)
        assertFalse(main.isFinishing)
    }
}
