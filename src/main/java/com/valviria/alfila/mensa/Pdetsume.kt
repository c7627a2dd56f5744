/*
 * Confirmation screen for sending an order: it shows the location, item count, quantity and total
 * passed as string extras. The save icon has ArmaPedo build a text for the order id, hands it with
 * that id to Pdetsusy.consulPdsub, shows "Items Enviados" and closes. The back icon just closes.
 */
package com.valviria.alfila.mensa

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.databinding.FrmPdetsmenBinding
import com.valviria.alfila.sincro.Pdetsusy
import com.valviria.alfila.util.ArmaPedo
import com.valviria.alfila.util.Util

//Envio de Pedido
class Pdetsume : AppCompatActivity() {
    private lateinit var bin: FrmPdetsmenBinding
    /**
     * vite is the item count, vqan the quantity, vtot the order total and vubi the location; all
     * come from extras.
     */
    private var vite = 0
    private var vped = 0
    private var vqan = 0
    private var vtot = 0.0
    private var vubi = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        bin = FrmPdetsmenBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()

        try{
            // Each extra is parsed from a string; a missing or malformed value throws, and the
            // catch leaves the screen without its click listeners.
            vped = intent.getStringExtra("pidex").toString().toInt()
            vubi = intent.getStringExtra("ubicx").toString()
            vite = intent.getStringExtra("pitex").toString().toInt()
            vqan = intent.getStringExtra("qantx").toString().toInt()
            vtot = intent.getStringExtra("totax").toString().toDouble()

            // Rounds the total up to two decimals, so 12.341 becomes 12.35.
            val tt4 = Util().formaDec(vtot)

            bin.tvpSubi2.text = vubi
            bin.tvpSite2.text = vite.toString()
            bin.tvpSqan2.text = vqan.toString()
            bin.tvpStot2.text = tt4.toString()

            bin.newsTitla.tvXwtitu.text = "ENVIAR"

            bin.newsTitla.ivXwleft.setOnClickListener { finish() }
            bin.newsTitla.ivXwguar.setOnClickListener {
                // The text is built only from the order id; the counts and total shown above are
                // not passed on.
                val txt = ArmaPedo().armaPedCab(this, vped)

                Pdetsusy().consulPdsub(this, txt, vped)
                // The message and finish() follow directly once consulPdsub returns.
                Util().mensajey(this, "Items Enviados", 0, Color.DKGRAY)

                finish()
            }
        }catch (exx: Exception) {
            exx.printStackTrace()
            println("ErrorPDM: onCreate -> " + exx.message) }
    }
}
