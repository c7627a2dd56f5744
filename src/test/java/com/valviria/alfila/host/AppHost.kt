/*
 * Runs the app's launch flow under Robolectric with native graphics. It builds Splash, advances
 * the main looper's clock so its delayed work runs, and builds MainActivity from the Intent that
 * Splash recorded. It then walks the decor view tree to print the visible views and draws the root
 * into a bitmap saved as PNG.
 */
package com.valviria.alfila.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valviria.alfila.MainActivity
import com.valviria.alfila.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host (README: mvn test -Dtest=AppHost): the launcher Splash, its 1.5 s,
 * then the MainActivity it opens; prints what the main screen shows and saves a PNG of it.
 * Excluded from the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // idleFor moves the paused main looper's clock forward and runs every task due within 1500
        // ms, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // nextStartedActivity returns the Intent that Splash passed to startActivity in that
        // window, or null if it started none.
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        println("== ${main.javaClass.simpleName}")
        show(root, "")
        // The width and height come from the layout pass that setup() triggered; createBitmap
        // throws if either is zero.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val png = File(System.getProperty("alfila.basedir", "."), "target/alfila-main.png")
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $png")
    }

    private fun show(v: View, pad: String) {
        // A view that is invisible or gone hides its whole subtree, which is never visited.
        if (v.visibility != View.VISIBLE) return
        // Ids of zero or below, such as View.NO_ID, get no name, and an id with no resource entry
        // falls back to an empty name.
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        // Only views with a named id or a TextView are printed, but the children of every visible
        // group are still walked, two spaces deeper per level.
        if (id != "" || v is TextView) {
            val text = if (v is TextView) " \"${v.text}\"" else ""
            val desc = v.contentDescription?.let { " [$it]" } ?: ""
            println("$pad${v.javaClass.simpleName} $id$text$desc")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) show(v.getChildAt(i), "$pad  ")
    }
}
