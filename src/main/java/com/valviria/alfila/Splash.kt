/*
 * Shows a splash screen in one of two modes, chosen by the "optax" intent extra. A missing extra
 * or "0" opens MainActivity after 1.5 s and closes the splash. Any other value keeps the screen
 * open, shows the title bar and two labels, and shows the name read from tusariow when one is
 * stored. The title bar's left icon closes the activity.
 */
package com.valviria.alfila

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.databinding.FrmSplashBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util

class Splash : AppCompatActivity() {
    private lateinit var binding: FrmSplashBinding
    private val splashDelayMs = 1500L
    private var idv = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        binding = FrmSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        try {
            // A missing extra counts as "0", so a plain launch takes the timed path.
            idv = intent.getStringExtra("optax") ?: "0"
            binding.newsTitla.reCbarra.visibility = View.GONE
            if (idv == "0") {
                // Finishing right after startActivity takes the splash off the back stack, so Back
                // from MainActivity does not return to it.
                Handler(Looper.getMainLooper()).postDelayed(
                        {
                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }, splashDelayMs
                )
            } else {
                val emq = buscaUsuario()
                // An empty result, from no row or a failed query, hides the label. Otherwise the
                // label shows "OPTIMIZADO PARA", a line break, then the name.
                if (emq == "") {
                    binding.tvwSparae.visibility = View.GONE
                } else {
                    binding.tvwSparae.text = "OPTIMIZADO PARA\n" + emq
                    binding.tvwSparae.visibility = View.VISIBLE
                }
                binding.newsTitla.reCbarra.visibility = View.VISIBLE
                binding.tvwScrebr.visibility = View.VISIBLE
                binding.tvwScrecr.visibility = View.VISIBLE
            }
            // Bound in both modes; in the timed mode the bar is hidden, so the icon cannot be
            // tapped.
            binding.newsTitla.ivXwleft.setOnClickListener { finish() }
        } catch (e: Exception) {
            println("ErrorSP: onCreate -> " + e.message)
        }
    }

    //metodos
    private fun buscaUsuario(): String {
        // Reads nombx from tusariow and keeps the value of the last row. The name stays "" when
        // the table is empty or the query throws.
        var emp = ""
        val db2 = Basedb(this).readableDatabase
        try {
            val sql = "SELECT nombx FROM tusariow;"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                emp = fil.getString(0)
            }
            fil.close()
            db2.close()
        } catch (e: Exception) {
            if (db2.isOpen()) {
                println("DB Abierta " + e.message)
                db2.close()
            }
            println("ErrorM: buscaUsuario -> " + e.message)
        }
        return emp
    }
}
