/*
 * Marks one article line of an order as a change or return. It reads the order id, article id and
 * article name from the intent, and fills a spinner with the active reasons from ttmotivw sorted
 * by name. The chosen reason's id is mirrored into tvdEidven. On save that text is parsed and
 * written with fcamn = 1 onto the matching detail row, which takes the line out of the total
 * summed in Mainacme. buscaMotivo must run before the adapter is built, since motivos is lateinit.
 */
package com.valviria.alfila.mensa

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.adapta.Motivoad
import com.valviria.alfila.databinding.FrmPdetemenBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia

class Mainagme : AppCompatActivity() {

    private lateinit var binding : FrmPdetemenBinding
    private var pedidoId = 0
    private var articuloId = ""
    private var articuloNombre = ""
    /**
     * Filled by buscaMotivo. The spinner position indexes straight into it, so it must keep the
     * adapter's order.
     */
    private lateinit var motivos : ArrayList<Motivoad>

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)
        super.onCreate(savedInstanceState)
        binding = FrmPdetemenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        try {

            // A missing or non-numeric order id throws here. The outer catch only logs it, leaving
            // the screen without the save handler.
            pedidoId = intent.getStringExtra("pidex").toString().toInt()
            articuloId = intent.getStringExtra("pdart").toString()
            articuloNombre = intent.getStringExtra("pdnom").toString()
            binding.tvwVnomar.text = articuloNombre
            binding.newsTitla.tvXwtitu.text = "CAMBIOS"
            buscaMotivo()

            val adapter = ArrayAdapter(this, R.layout.frm_vendemen_sp, motivos)
            // With no active reasons the spinner stays empty and tvdEidven keeps its layout text.
            // Save then fails in toInt and asks for a reason.
            if (motivos.size > 0) {
                binding.spdEmotiv.adapter = adapter
                binding.spdEmotiv.setSelection(0, true)
                // The listener is attached after setSelection, so this line sets the first
                // reason's id directly.
                binding.tvdEidven.text = motivos[0].idmot.toString()
                binding.spdEmotiv.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        binding.tvdEidven.text = motivos[position].idmot.toString()
                    }
                }
            }

            binding.newsTitla.ivXwleft.setOnClickListener { finish() }
            binding.newsTitla.ivXwguar.setOnClickListener {
                try {
                    // Non-numeric text throws before the toast, so the screen stays open, nothing
                    // is saved and a reason is asked for.
                    metePedDet(binding.tvdEidven.text.toString().trim().toInt())
                    Toast.makeText(this,"Cambio o Devolucion Actualizado", Toast.LENGTH_SHORT).show()
                    finish()

                } catch (e: Exception) {
                    Util().mensajez(this, "SELECCIONAR MOTIVO", 0)
                    println("Error: onOptionsItemSelected -> ${e.message}")
                }
            }

        } catch (e: Exception){
            println("ErrorMMG: onCreate -> ${e.message}")
        }
    }

    private fun buscaMotivo(){
        val db = Basedb(this)
        val db2 = db.readableDatabase
        try{
            motivos = ArrayList()
            // Only active reasons (acmon = 1) are read, and each id and name pair becomes one
            // Motivoad entry, in name order.
            val sql = "SELECT idmon, nmmon FROM ttmotivw WHERE acmon = 1 ORDER BY nmmon;"
            val fil = db2.rawQuery(sql, null)
            while(fil.moveToNext()){
                val idmo = fil.getInt(0)
                val nmmo = fil.getString(1)
                motivos.add(Motivoad(idmo, nmmo))
            }

            fil.close()
            db2.close()
        }catch (e: Exception){
            if(db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrMMG: buscaMotivo -> ${e.message}")
        }
    }

    /**
     * Flags the detail row of this order, terminal and article with fcamn = 1 and the reason id
     * tt1. Only rows with acped = 0 match, so a line still flagged active keeps its old values.
     */
    private fun metePedDet(tt1 : Int) {
        val db = Basedb(this)
        val db2 = db.readableDatabase
        try {
            val sql = "UPDATE ttpedetw SET fcamn = 1, idmon = $tt1 " +
                    "WHERE idped = $pedidoId AND termx = ${Varia.termz} AND idarn = ? AND acped = 0;"
            // The article id is bound as a parameter. When zero rows match, nothing is raised.
            db2.execSQL(sql, arrayOf(articuloId))
            db2.close()
        } catch (e: Exception) {
            if(db2.isOpen) {
                println("DB Abierta ${e.message}")
                db2.close()
            }
            println("ErrMA: meteCliente -> ${e.message}")
        }
    }
}
