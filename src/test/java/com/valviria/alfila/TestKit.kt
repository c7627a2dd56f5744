package com.valviria.alfila

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviria.alfila.dbase.Basedb
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Helpers shared by the tests. */
object TestKit {
    /** Runs the main looper (where Volley delivers answers) until cond holds, at most ms. */
    fun waitUntil(ms: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in $ms ms")
    }

    /** Rows of a query on the app's database, each column as text. */
    fun rows(ctx: Context, sql: String, vararg args: String): List<List<String?>> {
        val db = Basedb(ctx).readableDatabase
        val c = db.rawQuery(sql, args)
        val out = ArrayList<List<String?>>()
        while (c.moveToNext()) out.add((0 until c.columnCount).map { c.getString(it) })
        c.close()
        db.close()
        return out
    }

    fun exec(ctx: Context, sql: String, vararg args: Any) {
        val db = Basedb(ctx).writableDatabase
        db.execSQL(sql, args)
        db.close()
    }

    /** Clicks the item of the popup menu shown last, by its title, as a finger would. */
    fun clickPopupItem(title: String) {
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = findList(content)!!
        for (i in 0 until list.adapter.count) {
            val row = list.adapter.getView(i, null, list)
            if (texts(row).contains(title)) {
                list.performItemClick(row, i, list.adapter.getItemId(i))
                return
            }
        }
        throw AssertionError("no item $title")
    }

    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A date as the app stores it (yyyy-MM-dd), today's by default. */
    fun day(date: Date = Date()): String = SimpleDateFormat("yyyy-MM-dd").format(date)

    /** Runs the main looper's tasks due in the next ms (a little by default). */
    fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The text of the toast shown last. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The root view of an activity's layout, for XxxBinding.bind. */
    fun root(a: Activity): View = (a.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

    /** The text of a TextView of an activity, by id. */
    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The item view of a list's row, by position, once the looper has laid it out. */
    fun row(a: Activity, list: Int, position: Int): View {
        idle()
        return a.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Selects the spinner's item shown as item. */
    fun selectItem(spinner: Spinner, item: String) =
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == item })

    /** Checks that the intent an activity started is for cls and builds that activity with it. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent?): ActivityController<T> {
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** MainActivity's menu icon, then its item by title; the intent that started, if any. */
    fun clickMenuItem(main: Activity, title: String): Intent? {
        main.findViewById<View>(R.id.iv_xwguar).performClick()
        clickPopupItem(title)
        return shadowOf(main).nextStartedActivity
    }

    /** Inserts the header of a PRE001 order of terminal 2 (today's and open by default). */
    fun order(ctx: Context, waiter: String, location: Int, date: String = day(), open: Int = 1) = exec(ctx,
        "INSERT INTO ttpecabw (termx, idven, idtpn, idubn, fecha, acped) VALUES (2, ?, 'PRE001', ?, ?, ?)", waiter, location, date, open)

    /** The web service stand-in (stubs/alfila_ws.py) on a free port of 127.0.0.1. */
    class Stub : Closeable {
        private val base = File(System.getProperty("alfila.basedir", "."))
        val ordersFile: File = File.createTempFile("alfila-orders", ".json", File(base, "target"))
        private val proc: Process = ProcessBuilder("python3", File(base, "stubs/alfila_ws.py").path, "0",
            "--orders", ordersFile.path).redirectErrorStream(true).start()
        val url: String

        init {
            ordersFile.delete()
            val line = BufferedReader(InputStreamReader(proc.inputStream)).readLine()
            url = "http://" + line.substringAfterLast(" ")
        }

        /** The orders the stand-in holds, by "terminal:order". */
        fun orders(): JSONObject =
            if (ordersFile.exists()) JSONObject(ordersFile.readText()).getJSONObject("orders") else JSONObject()

        override fun close() {
            proc.destroy()
            ordersFile.delete()
        }
    }
}
