/*
 * Lets the user pick one of the active rows of ttvendew and confirm it with a password, storing
 * the matched id and name in Varia.veIdz and Varia.veNmz. onCreate calls comboVendedor to fill
 * venlst before binding the spinner; each spinner selection copies that row's idspn into the
 * hidden tvwVidven. The save button reads tvwVidven and etvVclave and passes them to
 * validVendedor. Another button clears both Varia fields and closes. buscaUsuario shows tvwVmensb
 * only when the stored user name starts with "SYS".
 */
package com.valviria.alfila.mensa

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.R
import com.valviria.alfila.adapta.Vendedad
import com.valviria.alfila.databinding.FrmVendemenBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.util.Util
import com.valviria.alfila.util.Varia
import java.util.ArrayList
import java.util.Locale

class Vendemen: AppCompatActivity() {
	private lateinit var bin: FrmVendemenBinding
	private lateinit var venlst: ArrayList<Vendedad>

	override fun onCreate(savedInstanceState: Bundle?) {
		Util().maximizaW(window)
		super.onCreate(savedInstanceState)
		bin = FrmVendemenBinding.inflate(layoutInflater)
		setContentView(bin.root)
		supportActionBar?.hide()

		// The title is replaced only when a name is already stored; for example, "ABC DEF" becomes
		// "Abc def".
		if (Varia.veNmz != "") {
			title = Varia.veNmz.lowercase(Locale.getDefault()).replaceFirstChar { it.uppercase() }
		}

		val u = Util()
		try {
			bin.newsTitla.tvXwtitu.text = getString(R.string.vend_titul)

			comboVendedor()
			val aavla = ArrayAdapter(this, R.layout.frm_vendemen_sp, venlst)
			// With no active rows, no adapter or listener is attached and tvwVidven stays empty,
			// so the save check later rejects the id.
			if (venlst.isNotEmpty()) {
				bin.spnVvende.adapter = aavla
				bin.spnVvende.setSelection(0, true)
				// The hidden text view, not the spinner, is what the save handler reads, so it
				// must start with the first row's id.
				bin.tvwVidven.text = venlst[0].idspn
				bin.tvwVidven.visibility = View.GONE
				bin.spnVvende.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
					override fun onNothingSelected(parent: AdapterView<*>?) {
					}

					override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
						val o = venlst[position]
						bin.tvwVidven.text = o.idspn
						u.noTeclado(this@Vendemen, currentFocus ?: View(this@Vendemen), 1)
					}
				}
			}

			bin.newsTitla.ivXwleft.setOnClickListener {
				Util().noTeclado(this, currentFocus ?: View(this))
				finish()
			}
			bin.newsTitla.ivXwqusu.setOnClickListener {
				Util().noTeclado(this, currentFocus ?: View(this))
				Varia.veIdz = ""
				Varia.veNmz = ""
				Util().mensajey(this, "Sin Usuario", 0, Color.DKGRAY)
				finish()
			}
			bin.newsTitla.ivXwguar.setOnClickListener {
				Util().noTeclado(this, currentFocus ?: View(this))
				val tt1 = bin.tvwVidven.text.toString().trim ()
				val tt2 = bin.etvVclave.text.toString().trim ()
				// The password is cleared and the screen closed only on a successful match; a
				// failure leaves the screen open after its message.
				if (validVendedor(tt1, tt2)) {
					bin.etvVclave.setText("")
					finish()
				}
			}
			bin.etvVclave.requestFocus()

			// The message is shown only for the "SYS" user
			val emq = buscaUsuario()
			bin.tvwVmensb.visibility = if (emq != "SYS") View.GONE else View.VISIBLE
		} catch (e: Exception) {
			println("ErrorDM: onCreate -> ${e.message}")
		}
	}

	private fun buscaUsuario(): String {
		var emq = ""
		val dbr = Basedb(this).readableDatabase
		try {
			val sql = "SELECT nombx FROM tusariow;"
			val clr = dbr.rawQuery(sql, null)
			// Each row overwrites emq, so the last row's first three characters win; with no rows
			// the result stays "".
			while (clr.moveToNext()) {
				emq = clr.getString(0).take(3)
			}

			clr.close()
			dbr.close()
		} catch (e: Exception) {
			if (dbr.isOpen) {
				println("DB Abierta ${e.message}")
				dbr.close()
			}
			println("ErrorM: buscaUsuario -> ${e.message}")
		}

		return emq
	}

	private fun comboVendedor() {
		val dbr = Basedb(this).readableDatabase
		try {
			venlst = ArrayList()
			val sql = "SELECT idven, nmven FROM ttvendew WHERE acven = 1 ORDER BY nmven;"
			val clr = dbr.rawQuery(sql, null)
			while (clr.moveToNext()) {
				val v = Vendedad(clr.getString(0), clr.getString(1))
				venlst.add(v)
			}

			clr.close()
			dbr.close()
		} catch (e: Exception) {
			if (dbr.isOpen) {
				println("DB Abierta ${e.message}")
				dbr.close()
			}
			println("Err/Vendedor: buscaVendedor -> ${e.message}")
		}
	}

	private fun validVendedor(tt1: String, tt2: String): Boolean {
		var vav = false
		val dbr = Basedb(this).readableDatabase
		try {
			// The id must have 2 to 20 characters; for example, "7" is rejected before any query
			// runs.
			if (tt1 == "" || tt1.length !in 2..20) {
				Util().mensajez(this, "Error En Usuario o clave", 1)
				dbr.close()
				return vav
			}

			// A query is run only for a password of 2 to 10 characters, and both values are passed
			// as bound arguments.
			if (tt2 != "" && tt2.length in 2..10 ) {
				val sql = "SELECT idven, nmven FROM ttvendew WHERE acven = 1 AND idven = ? AND pwven = ?;"
				val clr = dbr.rawQuery(sql, arrayOf(tt1, tt2))
				if (clr.count > 0){
					while (clr.moveToNext()) {
						// Only a row with a non-empty id sets the stored id and name and makes the
						// result true.
						if (clr.getString(0) != "") {
							Varia.veIdz = clr.getString(0)
							Varia.veNmz = clr.getString(1)
							vav = true
						}
					}
				} else {
					Util().mensajez(this, "Error En usuario o Clave", 1)
				}

				clr.close()
				dbr.close()
			} else {
				Util().mensajez(this, "Error En usuario o Clave", 1)
				dbr.close()
			}
		} catch (e: Exception) {
			// Any exception leaves vav false, so the screen stays open.
			if (dbr.isOpen) {
				println("DB Abierta" + e.message)
				dbr.close()
			}
			println("ErrV: validVendedor -> ${e.message}")
		}

		return vav
	}
}
