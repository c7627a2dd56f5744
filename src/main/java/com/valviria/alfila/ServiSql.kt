/*
 * Runs a started background service that keeps local data in step with a remote source on three
 * timed loops, all posted to the main looper. onStartCommand schedules one first pass after tiny
 * ms, which starts buscaUsuario, buscaConfigu and buscaTermina; after that, each of the three
 * re-posts itself. The loops share global state in Varia. buscaUsuario sets usuaz and vivaz,
 * buscaConfigu sets rtSvz and sincz, and the catalog sync in actuaChecks and the terminal and
 * order sync in buscaTermina run only while sincz is 11. The HandlerThread and its ServiceHandler
 * are created in onCreate and stopped in onDestroy.
 */
package com.valviria.alfila

import android.app.Service
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.sincro.Articusy
import com.valviria.alfila.sincro.Configsy
import com.valviria.alfila.sincro.Fopagosy
import com.valviria.alfila.sincro.Motivosy
import com.valviria.alfila.sincro.Observsy
import com.valviria.alfila.sincro.Pdetsusy
import com.valviria.alfila.sincro.Preciosy
import com.valviria.alfila.sincro.Registsy
import com.valviria.alfila.sincro.Terminsy
import com.valviria.alfila.sincro.Tidocusy
import com.valviria.alfila.sincro.Tiprecsy
import com.valviria.alfila.sincro.Ubicacsy
import com.valviria.alfila.sincro.Vendedsy
import com.valviria.alfila.util.ArmaPedo
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.text.SimpleDateFormat
import java.util.Date

class ServiSql : Service() {

    /**
     * Interval of the registration and settings loops: 6 * 60 * 1000 = 360000 ms.
     */
    private var timy:Long = 0
    /**
     * Delay before the first pass and interval of the terminal loop: 3 * 60 * 1000 = 180000 ms.
     */
    private var tiny:Long = 0

    private lateinit var serviceLooper: Looper
    private lateinit var serviceHandler: ServiceHandler
    private lateinit var dateFormat: SimpleDateFormat
    /**
     * Overwritten just before each log line, so it always holds the time of the latest message.
     */
    private lateinit var timestamp: String
    private lateinit var registry: Registsy
    // The first pass and the settings and terminal loops post on this handler, so onDestroy can
    // remove them; loops is set by the first start.
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loops = false

    override fun onCreate() {
        // A background-priority thread whose looper feeds ServiceHandler; onDestroy quits it.
        HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
            // Get the HandlerThread's Looper and use it for our Handler
            serviceLooper = looper
            serviceHandler = ServiceHandler(looper)
        }
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        registry = Registsy()
        timy = 6 * 60 * 1000L //min-seg-mili
        tiny = 3 * 60 * 1000L
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The first pass waits 3 minutes. After that, each loop re-posts itself. Later start
        // requests add no loops. The intent is null when the system restarts the service.
        if (!loops) {
            loops = true
            mainHandler.postDelayed({
                buscaUsuario()
                buscaConfigu()
                buscaTermina()
            }, tiny)
        }
        // START_STICKY asks the system to recreate the service after it is killed. A new instance
        // starts with loops false, so it schedules its own first pass.
        return START_STICKY
    }

    /**
     * Builds views on the service context only to fill the sync classes' view parameters, and
     * passes the same CheckBox in every checkbox slot. The configuration is queried first, using
     * the path in Varia.rtSvz.
     */
    private fun actuaChecks() {
        val cv = CheckBox(this)
        val tv = TextView(this)
        val rl = RelativeLayout(this)
        try {
            Configsy(this, tv, rl, cv, cv, cv, cv, cv, cv, cv, cv, cv).consulConfi(Varia.rtSvz, "", 0)

            // sincz is tested again after consulConfi. The nine tables then sync in a fixed order,
            // and an exception in any step skips all later tables.
            if (Varia.sincz == 11) {
                Vendedsy().consulVende(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 1 Registro Vendedores Actualizado")

                Tiprecsy().consulTipre(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 2 Registro Tipo Precio Actualizado")

                Ubicacsy().consulUbica(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 3 Registro Ubicacion Actualizado")

                Tidocusy().consulTidoc(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 4 Registro Tipo Documento Actualizado")

                Articusy().consulArtic(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 5 Registro Articulos Actualizado")

                Preciosy().consulPreci(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 6 Registro Precios Actualizado")

                Fopagosy().consulFopag(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 7 Registro Forma Pago Actualizado")

                Motivosy().consulMotiv(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 8 Registro Motivos Actualizado")

                Observsy().consulObser(this, 0, cv)
                timestamp =dateFormat.format(Date())
                System.out.println(timestamp+": 9 Registro Observaciones Actualizado")
            }
        } catch (e: Exception) {
            System.out.println("Error: actuaChecks -> "+e.message)
        }
    }

    private fun buscaUsuario() {
        var codw = ""
        var corw = ""
        var rucw = ""
        // Each pass opens a new readable database and closes it once the cursor is read.
        val db2 = Basedb(this).readableDatabase
        try {
            val sql = "SELECT idusx, vivax, codex, corrx, rucdx FROM tusariow;"
            val fil = db2.rawQuery(sql, null)
            // If several rows exist, the values from the last row are kept.
            while (fil.moveToNext()) {
                Varia.usuaz = fil.getInt(0)
                Varia.vivaz = fil.getInt(1)
                codw = fil.getString(2)
                corw = fil.getString(3)
                rucw = fil.getString(4)
            }
            fil.close()
            db2.close()
            // An empty code means tusariow returned no row, so registration is skipped. The next
            // pass is still scheduled.
            if (codw != "") {
                Registsy().consulRegis(this, codw, corw, rucw, 0)
            }
            // Only the success path posts the next pass; the catch branch schedules none.
            Handler(Looper.getMainLooper()).postDelayed({
                buscaUsuario()
            }, timy)
            System.out.println("Registro APP actualizado")
        } catch (e: Exception) {
            if (db2.isOpen()) {
                System.out.println("DB Abierta " + e.message)
                db2.close()
            }
            System.out.println("Error: buscaUsuario -> " + e.message)
        }
    }

    private fun buscaConfigu() {
        try {
            // Both values come from the same parameter key: the text part goes to rtSvz and the
            // numeric part to sincz.
            Varia.rtSvz = Util().paramObser(this, "rutadbw")
            Varia.sincz = Util().paramValor(this, "rutadbw")
            // Example: termz 2, a non-empty rtSvz and sincz 5 make sincz 11. If termz is 0, sincz
            // keeps the value read from the parameter, and actuaChecks runs only if that value is
            // already 11.
            if (Varia.termz >0 && Varia.rtSvz != "" && Varia.sincz >0) {
                Varia.sincz = 11
            }
            if (Varia.sincz == 11) {
                actuaChecks()
            }
        } catch (e: Exception) {
            System.out.println("Error: buscaConfigu -> " + e.message)
        } finally {
            // Re-posted even after an exception, so a failed pass does not end the loop.
            mainHandler.postDelayed({
                buscaConfigu()
            }, timy)
        }
    }

    /**
     * Sends today's orders for this terminal. The date is formatted as yyyy-MM-dd to compare as
     * text with the fecha column, and termz is concatenated into the SQL.
     */
    private fun buscaPedidos() {
        val db2 = Basedb(this).readableDatabase
        var fil: Cursor? = null
        try {
            val sdt = SimpleDateFormat("yyyy-MM-dd")
            val tdt = sdt.format(Date())
            val sql = "SELECT idped FROM ttpecabw WHERE termx = "+Varia.termz+" AND fecha = '"+tdt+"';"
            fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                // Rows with an id of 0 or less are skipped. For each other order, the header text
                // is built by ArmaPedo and passed to Pdetsusy with the same id.
                if (fil.getInt(0) >0) {
                    val txt = ArmaPedo().armaPedCab(this, fil.getInt(0))
                    Pdetsusy().consulPdsub(this, txt, fil.getInt(0), 1)
                }
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            fil?.close()
            if (db2.isOpen()) {
                System.out.println("DB Abierta " + e.message)
                db2.close()
            }
            System.out.println("Error: buscaPedidos -> " + e.message)
        }
    }

    private fun buscaTermina() {
        try {
            // The terminal record syncs before the orders. The two checks are separate, so
            // buscaPedidos reads sincz after consulTermi has run.
            if (Varia.sincz == 11) {
                Terminsy().consulTermi(this)
            }
            if (Varia.sincz == 11) {
                buscaPedidos()
            }
            // This line logs on every pass, even when sincz is not 11 and nothing was synced.
            timestamp =dateFormat.format(Date())
            System.out.println(timestamp+": Terminales en uso actualizado")
        } catch (e: Exception) {
            System.out.println("Error: buscaTermina -> " + e.message)
        } finally {
            mainHandler.postDelayed({
                buscaTermina()
            }, tiny)
        }
    }

    /**
     * Stops the settings and terminal loops and the background thread with the service. The
     * registration loop keeps its own handler.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        serviceLooper.quitSafely()
        super.onDestroy()
    }

    /**
     * Returning null means clients cannot bind; the service works only when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Runs on the background looper. Each message sleeps 5 s, then calls stopSelf(arg1), which
     * stops the service only if arg1 is the most recent start id.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag cleared by the caught exception, then still stops
                // the service.
                Thread.currentThread().interrupt()
                System.out.println("Error: handleMessage -> " + e.message)
            }
            stopSelf(msg.arg1)
        }
    }

}
