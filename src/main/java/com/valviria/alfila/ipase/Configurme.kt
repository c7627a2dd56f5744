/*
 * Offers one action: the save button calls Util().tablas with 1, shows a Reiniciada message, then
 * closes this screen and starts Splash again.
 */
package com.valviria.alfila.ipase

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.Splash
import com.valviria.alfila.databinding.FrmConfigmenBinding
import com.valviria.alfila.util.Util

class Configurme : AppCompatActivity() {
    private lateinit var bin: FrmConfigmenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        bin = FrmConfigmenBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()
        bin.newsTitla.tvXwtitu.text = getString(R.string.conf_tital)
        bin.newsTitla.ivXwleft.setOnClickListener {
            finish()
        }
        bin.newsTitla.ivXwguar.setOnClickListener {
            Util().tablas(1, this)
            Util().mensajey(this, "Reiniciada", 0, Color.DKGRAY)
            finish()
            val t = Intent(this, Splash::class.java)
            startActivity(t)
            // finishAffinity also closes the activities below this one in the task, so Back does
            // not lead to them after the restart.
            finishAffinity()
        }
    }
}
