/*
 * Main screen that refreshes its state on every resume. It reloads the stored user into the shared
 * Varia fields, reads the configuration parameters, lists today's orders for the selected seller
 * in a RecyclerView, and enables or hides actions to match the user state. onCreate wires the
 * listeners and builds the popup menu once, and noMenu and showPopup rely on that menu afterwards.
 * Other screens read the Varia fields set here, and noMenu must run after buscaUsuario because it
 * reads the values that buscaUsuario sets.
 */
package com.valviria.alfila

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.valviria.alfila.adapta.Mainacad
import com.valviria.alfila.adapta.Mainadad
import com.valviria.alfila.databinding.ActivityMainBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.ipase.Ubicacin
import com.valviria.alfila.mensa.Vendemen
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    private lateinit var marqalst: ArrayList<Mainadad>
    private lateinit var menuz: PopupMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        try {
            // Everything up to the menu creation shares this one catch, so an exception here
            // leaves the later listeners unset and menuz uninitialized.
            Util().tablas(0, this)

            binding.fab.setOnClickListener {
                val i = Intent(this, Vendemen::class.java)
                startActivity(i)
            }

            binding.swip1.setColorSchemeResources(R.color.white)
            binding.swip1.setProgressBackgroundColorSchemeResource(R.color.purple_500)
            // buscaPedido runs synchronously on the UI thread, so the spinner is cleared only
            // after the list has been rebuilt.
            binding.swip1.setOnRefreshListener{
                binding.rvwMpedd.visibility = View.GONE
                buscaPedido()
                binding.swip1.isRefreshing = false
                binding.rvwMpedd.visibility = View.VISIBLE
            }

            binding.newsTitla.ivXwguar.setOnClickListener {
                showPopup()
            }

            binding.newsTitla.ivXwqusu.setOnClickListener {
                // An empty veIdz means no seller is selected. The location screen receives the id
                // in the "idveny" extra.
                if (Varia.veIdz != "") {
                    val i = Intent(this, Ubicacin::class.java)
                    i.putExtra("idveny", Varia.veIdz)
                    startActivity(i)
                } else Util().mensajez(this, "SELECCIONAR USUARIO", 0, Color.GRAY, Color.WHITE)
            }
            // The menu is anchored to the settings icon and inflated only once. noMenu later
            // toggles its items, and showPopup only attaches a listener and shows it.
            menuz = PopupMenu(this, binding.newsTitla.ivXwguar)
            menuz.inflate(R.menu.menu_main)

        } catch (e: Exception) {
            println("ErrorM: onCreate -> ${e.message}")
        }
    }

    private fun showPopup() {
        // The listener is reassigned on each show and always returns true, so the click is
        // consumed. With vivaz at 0, the configuration item re-runs noMenu instead of opening, and
        // the report item does nothing.
        menuz.setOnMenuItemClickListener{ menuItem ->
            when (menuItem.itemId) {
                R.id.mnum_con -> if (Varia.vivaz > 0) startActivity(Intent(this, Configur::class.java)) else noMenu()
                R.id.mnum_rep -> if (Varia.vivaz > 0) startActivity(Intent(this, Reporta::class.java))
                R.id.mnum_reg -> startActivity(Intent(this, Registro::class.java))
                R.id.mnum_ace -> {
                    // "optax" = "1" is the only extra passed to Splash from this screen.
                    val i = Intent(this, Splash::class.java)
                    i.putExtra("optax","1")
                    startActivity(i)
                }
            }
            true
        }
        menuz.show()
    }

    private fun buscaUsuario() {
        val dbhe = Basedb(this)
        val db2 = dbhe.readableDatabase

        try {
            // Both values are reset first so an empty table leaves them at 0. The loop keeps only
            // the last row's values.
            Varia.usuaz = 0
            Varia.vivaz = 0
            val sql = "SELECT idusx, vivax FROM tusariow;"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                Varia.usuaz = fil.getInt(0)
                Varia.vivaz = fil.getInt(1)
            }
            fil.close()
            db2.close()
            // The label comes from Varia.veNmz, which this method does not change.
            binding.tvwMusua.text = Varia.veNmz

            if (Varia.usuaz > 0) {
                // The background service is started only when a stored user has a positive id.
                correServic()
            }
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta${e.message}")
                db2.close()
            }
            println("ErrorM: buscaUsuario -> ${e.message}")
        }
    }

    private fun buscaConfigu() {
        try {
            // The defaults are set first, so a failing parameter read leaves zeros or an empty
            // route.
            Varia.sincz = 0
            Varia.rtSvz = ""
            Varia.termz = 0
            Varia.termz = Util().paramValor(this, "numterm")
            Varia.rtSvz = Util().paramObser(this, "rutadbw")
            // "rutadbw" is read twice: once as its text and once as its number. If the terminal
            // number is above 0, the text is non-empty and the number is above 0 (for example 3,
            // "x", 1), sincz becomes 11. Otherwise sincz keeps its raw value.
            Varia.sincz = Util().paramValor(this, "rutadbw")

            if (Varia.termz > 0 && Varia.rtSvz != "" && Varia.sincz > 0)
                Varia.sincz = 11

            // New orders can only be started once a terminal number above 0 is configured.
            binding.fab.isEnabled = Varia.termz > 0
        } catch (e: Exception) {
            println("ErrorM: buscaConfigu -> ${e.message}")
        }
    }

    private fun buscaPedido() {
        marqalst = ArrayList()
        // This gives today's date in the default time zone as yyyy-MM-dd. It is matched against
        // STRFTIME of fecha, so only today's orders appear.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val tt5 = dateFormat.format(Date())
        val dbhe = Basedb(this)
        val db2 = dbhe.readableDatabase

        try {
            if (Varia.veIdz != "") {
                // A "mainlst" value of 0 limits the list to rows with acped = 1, and any other
                // value shows every state. Both queries list the newest orders first by feche.
                val sql: String = if (Util().paramValor(this, "mainlst") == 0) {
                    "SELECT a.idped, b.nmubn, a.acped, a.idubn, strftime('%H:%M:%S',feche) feche, a.idtpn " +
                            "FROM ttpecabw a JOIN ttubicaw b ON a.idubn = b.idubn " +
                            "WHERE STRFTIME('%Y-%m-%d',a.fecha) = ? AND a.idven = ? AND a.acped = 1 " +
                            "ORDER BY a.feche DESC;"
                } else {
                    "SELECT a.idped, b.nmubn, a.acped, a.idubn, strftime('%H:%M:%S',feche) feche, a.idtpn " +
                            "FROM ttpecabw a JOIN ttubicaw b ON a.idubn = b.idubn " +
                            "WHERE STRFTIME('%Y-%m-%d',a.fecha) = ? AND a.idven = ? " +
                            "ORDER BY a.feche DESC;"
                }

                val fil = db2.rawQuery(sql, arrayOf(tt5, Varia.veIdz))
                while (fil.moveToNext()) {
                    // Rows with idped of 0 or less are skipped.
                    if (fil.getInt(0)>0) {
                        val tt1 = fil.getInt(0)
                        val tt2 = fil.getString(1)
                        val tt3 = fil.getInt(2)
                        val tt4 = fil.getInt(3)
                        val tt6 = fil.getString(4)
                        val tt7 = fil.getString(5)

                        marqalst.add(Mainadad(tt1, tt2, tt3, tt4, tt6, tt7))
                    }
                }
                fil.close()
                db2.close()
            } else db2.close()
            // A new adapter is built on each call. On failure this step is skipped and the
            // previous list stays on screen.
            binding.rvwMpedd.adapter = Mainacad(this, marqalst)
            binding.rvwMpedd.layoutManager = LinearLayoutManager(this)
            binding.rvwMpedd.setHasFixedSize(true)
            binding.rvwMpedd.adapter?.notifyDataSetChanged()

        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta${e.message}")
                db2.close()
            }
            println("ErrorM: buscaPedido -> ${e.message}")
        }

    }

    private fun correServic() {
        val i = Intent(applicationContext, ServiSql::class.java)
        // The check keeps repeated resumes from starting ServiSql again while it is already
        // running.
        if (!isServiceRunning(ServiSql::class.java)) {
            startService(i)
        }
    }

    /**
     * Passing Int.MAX_VALUE as the limit means no running entry is cut off. The match is by fully
     * qualified class name.
     */
    fun <T> Context.isServiceRunning(service: Class<T>): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.getRunningServices(Int.MAX_VALUE)
            .any {
                it.service.className == service.name
            }
    }

    /**
     * Returns true only when vivaz and usuaz are both above 0. With vivaz above 0 but no user, the
     * actions are hidden. With vivaz at 0, they are hidden but registration stays enabled.
     * Registration is otherwise enabled only when "verusuw" is 0.
     */
    private fun noMenu(): Boolean {
        var nmn = true
        // This read is outside the try, so an exception here reaches the caller.
        val veu = Util().paramValor(this, "verusuw")

        try {
            if (Varia.vivaz > 0) {
                if (Varia.usuaz > 0) {
                    binding.newsTitla.ivXwqusu.visibility = View.VISIBLE
                    binding.fab.visibility = View.VISIBLE
                    menuz.menu.findItem(R.id.mnum_con).isEnabled = true
                    menuz.menu.findItem(R.id.mnum_reg).isEnabled = veu == 0
                    menuz.menu.findItem(R.id.mnum_rep).isEnabled = true
                } else {
                    binding.newsTitla.ivXwqusu.visibility = View.GONE
                    binding.fab.visibility = View.GONE
                    menuz.menu.findItem(R.id.mnum_con).isEnabled = false
                    menuz.menu.findItem(R.id.mnum_reg).isEnabled = veu == 0
                    menuz.menu.findItem(R.id.mnum_rep).isEnabled = false
                    nmn = false
                }
            } else {
                binding.newsTitla.ivXwqusu.visibility = View.GONE
                binding.fab.visibility = View.GONE
                menuz.menu.findItem(R.id.mnum_con).isEnabled = false
                menuz.menu.findItem(R.id.mnum_reg).isEnabled = true
                menuz.menu.findItem(R.id.mnum_rep).isEnabled = false
                nmn = false
            }
        } catch (e: Exception) {
            println("ErrorM: noMenu -> ${e.message}")
        }
        return nmn
    }

    override fun onResume() {
        super.onResume()
        try {
            // The order matters. buscaUsuario sets usuaz and vivaz for noMenu, and buscaConfigu
            // sets the fab's enabled state while noMenu sets its visibility.
            buscaUsuario()
            buscaConfigu()
            binding.tvwMusua.text = Varia.veNmz
            buscaPedido()
            noMenu()
        } catch (e: Exception) {
            println("ErrorM: onResume -> ${e.message}")
        }
    }
}
