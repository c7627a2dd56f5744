package com.valviria.alfila

import android.app.Service
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.valviria.alfila.databinding.FrmConfigurBinding
import com.valviria.alfila.databinding.FrmConfigurDbBinding
import com.valviria.alfila.databinding.FrmRegistroBinding
import com.valviria.alfila.ipase.Configurdb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valviria.alfila.util.Util
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    // Job 14: with the route switch off, Configurdb checks route + terminal against the server,
    // stores them and the nine catalogue syncs fill the tables and tick their boxes.
    @Test
    fun serverSettingsAndFullSync() = TestKit.Stub().use { stub ->
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val conf = TestKit.open(Configur::class.java, TestKit.clickMenuItem(main, "Configuracion")).get()
        val cb = FrmConfigurBinding.bind(TestKit.root(conf))
        // Turns the route switch off, then opens Configurdb. The intent is kept so save can build
        // a fresh Configurdb for each attempt.
        cb.swtCsues.performClick()
        cb.tvwCgdba.performClick()
        val intent = shadowOf(conf).nextStartedActivity
        // Every call builds a new screen, fills in the server and terminal, and presses save. It
        // returns the binding so the test can check the widgets.
        fun save(server: String, term: String): FrmConfigurDbBinding {
            val b = FrmConfigurDbBinding.bind(TestKit.root(TestKit.open(Configurdb::class.java, intent).get()))
            b.edtCserv.setText(server)
            b.edtCterm.setText(term)
            b.newsTitla.ivXwguar.performClick()
            return b
        }
        // An empty server is refused at once with a toast. The fields stay editable and save stays
        // visible.
        val bad = save("", "3")
        assertEquals("Servidor Incorrecto", TestKit.toast())
        assertEquals(listOf<Any>(true, true, View.VISIBLE), listOf(bad.edtCserv.isEnabled, bad.edtCterm.isEnabled, bad.newsTitla.ivXwguar.visibility))
        save(stub.url, "9")
        TestKit.waitUntil { TestKit.toast() == "Error DB.\nTerminal no registrado" }
        val route = "SELECT vacon, obcon FROM ttconfgw WHERE nmcon IN ('rutadbw', 'numterm') ORDER BY nmcon"
        assertEquals(listOf(listOf("2", ""), listOf("0", "https://demo.example/alfila")), TestKit.rows(main, route))

        // Terminal 3 is accepted. Afterwards numterm is 3 and rutadbw is 1 with the stub's URL.
        val b = save(stub.url, "3")
        // There is one box for each of the nine catalogue syncs. The wait ends when all nine are
        // ticked.
        val boxes = listOf(b.chkCvend, b.chkCtppe, b.chkCubic, b.chkCtpdo, b.chkCarti, b.chkCprec, b.chkCfpag, b.chkCmoti, b.chkCobsa)
        TestKit.waitUntil { boxes.all { it.isChecked } }
        assertEquals("Sincronizado\n${stub.url}", TestKit.toast())
        assertEquals(View.VISIBLE, b.relCconf.visibility)
        assertEquals(listOf(listOf("3", ""), listOf("1", stub.url)), TestKit.rows(main, route))
        assertEquals(listOf(listOf("JORGE", "654321")), TestKit.rows(main, "SELECT nmven, pwven FROM ttvendew WHERE idven = 'VEN006'"))
        assertEquals(listOf(listOf("19")), TestKit.rows(main, "SELECT precn FROM ttpreciw WHERE idtpn = 'PRE002' AND idarn = '140101010182'"))
        assertEquals(listOf("7", "11", "3", "6"), listOf("ttubicaw", "ttarticw", "ttfpagow", "ttobseaw")
            .map { TestKit.rows(main, "SELECT count(*) FROM $it")[0][0] })
    }

    // Job 17: Registro validates RUC, user and password, posts their MD5 and shows the licence
    // service's refusal; the user row stays as it was.
    @Test
    fun registrationIsValidatedAndRefused() = TestKit.Stub().use { stub ->
        val ctrl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = ctrl.get()
        TestKit.exec(main, "UPDATE ttconfgw SET obcon = ? WHERE nmcon = 'rutadbw'", stub.url)
        val conf = TestKit.open(Configur::class.java, TestKit.clickMenuItem(main, "Configuracion")).get()
        // Turns on the switch stored as verusuw. MainActivity is then paused and resumed before
        // its menu offers Registro.
        FrmConfigurBinding.bind(TestKit.root(conf)).swtCrues.performClick()
        ctrl.pause().resume()
        val intent = TestKit.clickMenuItem(main, "Registro")
        fun send(ruc: String, user: String, pw: String): FrmRegistroBinding {
            val b = FrmRegistroBinding.bind(TestKit.root(TestKit.open(Registro::class.java, intent).get()))
            b.edtRrucc.setText(ruc)
            b.edtRusua.setText(user)
            b.edtRclav.setText(pw)
            b.newsTitla.ivXwguar.performClick()
            return b
        }
        // Each of the first three sends breaks one field: a 7-digit RUC, the user adm, or the
        // password 1234. Each is refused with its own toast, before any request.
        val bad = send("1234567", "admin", "secret1")
        assertEquals("RUC Incorrecto", TestKit.toast())
        assertEquals(listOf<Any>(true, true, true, View.VISIBLE),
            listOf(bad.edtRrucc.isEnabled, bad.edtRusua.isEnabled, bad.edtRclav.isEnabled, bad.newsTitla.ivXwguar.visibility))
        send("20123456789", "adm", "secret1")
        assertEquals("USUARIO INCORRECTO", TestKit.toast())
        send("20123456789", "admin", "1234")
        assertEquals("CLAVE INCORRECTA", TestKit.toast())

        // This snapshot taken before the valid send must equal the rows after the refusal.
        val user = TestKit.rows(main, "SELECT * FROM tusariow")
        send("20123456789", "admin", "secret1")
        TestKit.waitUntil { TestKit.toast() == "REGISTRO NO DISPONIBLE: SERVICIO DE LICENCIAS NO INCLUIDO" }
        assertEquals(user, TestKit.rows(main, "SELECT * FROM tusariow"))
    }

    // Job 18: the service MainActivity starts refreshes the registration, re-syncs the catalogues,
    // sends today's orders of this terminal and then stores the terminal status.
    @Test
    fun backgroundServiceSyncs() = TestKit.Stub().use { stub ->
        val ctrl = Robolectric.buildActivity(MainActivity::class.java).create()
        val main = ctrl.get()
        val today = TestKit.day()
        TestKit.exec(main, "UPDATE ttconfgw SET obcon = ? WHERE nmcon = 'rutadbw'", stub.url)
        TestKit.exec(main, "UPDATE ttconfgw SET vacon = 3 WHERE nmcon = 'numterm'")
        TestKit.exec(main, "INSERT INTO ttpecabw (termx, idven, idtpn, idubn, fecha, numpn) VALUES (3, 'VEN001', 'PRE001', 5, ?, 2)", today)
        TestKit.exec(main, "INSERT INTO ttpedetw (idped, termx, idarn, qantn, linen) VALUES (1, 3, '110101010149', 2, 1)")
        ctrl.start().postCreate(null).resume().visible()
        val started = shadowOf(main.application).nextStartedService
        assertEquals(ServiSql::class.java.name, started.component!!.className)
        val user = TestKit.rows(main, "SELECT * FROM tusariow")

        // Runs the service with the same intent MainActivity started.
        Robolectric.buildService(ServiSql::class.java, started).create().startCommand(0, 1)
        // Advances the main looper by three minutes, so that work posted with delays inside that
        // window runs.
        TestKit.idle(3 * 60_000)
        TestKit.waitUntil { stub.orders().has("3:1") &&
            TestKit.rows(main, "SELECT nmven FROM ttvendew WHERE idven = 'VEN006'").isNotEmpty() }
        val order = stub.orders().getJSONObject("3:1").getJSONObject("order")
        // The stored location 5 goes out as iuba, and each detail line's article id goes out as
        // iara.
        assertEquals(5, order.getInt("iuba"))
        assertEquals("110101010149", order.getJSONArray("meqadet").getJSONObject(0).getString("iara"))

        TestKit.idle(3 * 60_000)
        // The terminal status row holds terminal 3, location 5, flag 1 and today's date.
        TestKit.waitUntil { TestKit.rows(main, "SELECT idton, idubn, acton, feton FROM ttpotraw") == listOf(listOf("3", "5", "1", today)) }
        assertEquals(user, TestKit.rows(main, "SELECT * FROM tusariow"))
    }

    // Job 18: a restart by the system (no intent) and a second start run one set of loops, and
    // catalogue answers with an empty body store nothing and stop nothing.
    @Test
    fun restartedServiceRunsOnceAndTakesEmptyAnswers() = EmptyServer().use { srv ->
        val app = RuntimeEnvironment.getApplication()
        // Creates and seeds the tables before any activity exists, so the route and terminal can
        // be set first.
        Util().tablas(0, app)
        TestKit.exec(app, "UPDATE ttconfgw SET vacon = 1, obcon = ? WHERE nmcon = 'rutadbw'", srv.url)
        TestKit.exec(app, "UPDATE ttconfgw SET vacon = 3 WHERE nmcon = 'numterm'")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val service: Service = Robolectric.buildService(ServiSql::class.java).create().get()
        // A null intent stands for a restart by the system. The second call uses the intent
        // MainActivity started.
        service.onStartCommand(null, 0, 1)
        service.onStartCommand(shadowOf(main.application).nextStartedService, 0, 2)
        TestKit.idle(3 * 60_000)
        // Waits for the first and the last catalogue path, then idles a while longer so that any
        // second set of loops would show up in the counts.
        TestKit.waitUntil { srv.calls("/alfila/terminales") > 0 && srv.calls("/alfila/observaciones") > 0 }
        repeat(50) { TestKit.idle(); Thread.sleep(10) }
        // Each of these paths was called once, so the two starts ran a single set of loops.
        assertEquals(listOf(1, 1), listOf(srv.calls("/alfila/terminales"), srv.calls("/alfila/articulos")))
        // Both tables still hold their 10 seeded rows, so the empty answers changed nothing.
        assertEquals(listOf("10", "10"), listOf("ttarticw", "ttpreciw").map { TestKit.rows(app, "SELECT count(*) FROM $it")[0][0] })
    }

    /** A server on 127.0.0.1 that answers every call with an empty body and counts them by path. */
    private class EmptyServer : Closeable {
        /**
         * The handler runs on the server's threads while the test reads the counts. The concurrent
         * map and atomic counters keep that safe.
         */
        private val counts = ConcurrentHashMap<String, AtomicInteger>()
        /**
         * Port 0 makes the system pick a free port, which url then reads.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                counts.computeIfAbsent(ex.requestURI.path) { AtomicInteger() }.incrementAndGet()
                // A length of -1 sends 200 with no body at all.
                ex.sendResponseHeaders(200, -1)
                ex.close()
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}"
        /**
         * A path that was never called counts as 0.
         */
        fun calls(path: String) = counts[path]?.get() ?: 0
        /**
         * Stops the server without waiting for open exchanges.
         */
        override fun close() = server.stop(0)
    }
}
