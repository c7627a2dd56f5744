package com.valviria.alfila

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.databinding.FrmConfigurBinding
import com.valviria.alfila.dbase.Basedb
import com.valviria.alfila.ipase.Configurdb
import com.valviria.alfila.ipase.Configurme
import com.valviria.alfila.util.Util

class Configur : AppCompatActivity() {

    private lateinit var bin : FrmConfigurBinding

    /**
     * ----------------------------------------------------------
     * Configuraciones de Sincronias y la Base de Datos Web
     * - Administra las configuraciones guardadas en la tabla
     *   ttconfgw y da acceso a los ajustes de las bases de datos.
     */
    override fun onCreate( savedInstanceState: Bundle? ) {

        Util().maximizaW(window)
        super.onCreate( savedInstanceState )

        bin = FrmConfigurBinding.inflate( layoutInflater )

        setContentView( bin.root )
        supportActionBar?.hide()

        bin.newsTitla.ivXwguar.visibility = View.GONE
        bin.newsTitla.tvXwtitu.text = getString( R.string.conf_titul )

        bin.newsTitla.ivXwleft.setOnClickListener {
            this.finish()
        }

        // Acceder a los ajustes de la base de datos Web a traves de
        // los botones de este layout.

        bin.tvwCgdba.setOnClickListener {

            // The text, its companion text and the icon all open the same Configurdb screen.
            val toCnfdb = Intent( this, Configurdb :: class.java )
            startActivity( toCnfdb )

        }
        bin.tvwCgdbaa.setOnClickListener {

            val toCnfdb = Intent( this, Configurdb :: class.java )
            startActivity( toCnfdb )

        }
        bin.ivwCgqra.setOnClickListener {

            val toCnfdb = Intent( this, Configurdb :: class.java )
            startActivity( toCnfdb )

        }

        // Acceder a los ajustes de la mini Base de Datos a traves
        // de los botones dentro de este apartado de Configuraciones

        bin.tvwCgdbe.setOnClickListener {

            // The same three-way layout opens Configurme.
            val tocnfme = Intent( this, Configurme :: class.java )
            startActivity( tocnfme )

        }
        bin.tvwCgdbea.setOnClickListener {

            val tocnfme = Intent( this, Configurme :: class.java )
            startActivity( tocnfme )

        }
        bin.ivwCgqre.setOnClickListener {

            val tocnfme = Intent( this, Configurme :: class.java )
            startActivity( tocnfme )

        }

        // Configuracion de las opciones de Swich, es asignarle
        // el Listener a cada uno de los Swich y segun el
        // comportamiento de estas asignar un nuevo valor en la
        // tabla ttconfgw.

        bin.swtCmues.setOnCheckedChangeListener { _, isChecked: Boolean ->

            val db = Basedb( this ).writableDatabase

            // Each toggle opens a new Basedb and closes it after the update. If execSQL throws,
            // the catch closes the connection when it is still open, so no handle is left behind.
            try {
                db.execSQL(
                    if ( isChecked )
                        "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'mainlst';"
                    else
                        "UPDATE ttconfgw SET vacon = 0 WHERE nmcon = 'mainlst';"
                )

                db.close()

            } catch (e: Exception) {

                if ( db.isOpen() ) {
                    println( "DB Abierta " + e.message )
                    db.close()
                }

                println("ErrorC: swtCmues.setOnCheckedChangeListener -> ${e.message}")

            }

        }
        bin.swtCsues.setOnCheckedChangeListener { _, isChecked: Boolean ->

            val db = Basedb( this ).writableDatabase

            try {
                // Only the row whose nmcon matches is changed; if that row is missing, the update
                // affects nothing and raises no error.
                db.execSQL(
                    if ( isChecked )
                        "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'rutadbw';"
                    else
                        "UPDATE ttconfgw SET vacon = 0 WHERE nmcon = 'rutadbw';"
                )

                db.close()

            } catch (e: Exception) {

                if ( db.isOpen() ) {
                    println( "DB Abierta " + e.message )
                    db.close()
                }

                println("ErrorC: swtCsues.setOnCheckedChangeListener -> ${e.message}")

            }

        }
        // Este Swich guarda el valor invertido: encendido = 0
        bin.swtCrues.setOnCheckedChangeListener { _, isChecked: Boolean ->

            val db = Basedb( this ).writableDatabase

            try {
                db.execSQL(
                    if ( isChecked )
                        "UPDATE ttconfgw SET vacon = 0 WHERE nmcon = 'verusuw';"
                    else
                        "UPDATE ttconfgw SET vacon = 1 WHERE nmcon = 'verusuw';"
                )

                db.close()

            } catch (e: Exception) {

                if ( db.isOpen() ) {
                    println( "DB Abierta " + e.message )
                    db.close()
                }

                println("ErrorC: swtCrues.setOnCheckedChangeListener -> ${e.message}")

            }

        }

        // Carga los datos de los valores 1 (encendido) y 0 (apagado)
        // Segun la informacion que se guarde en la Tabla de la Base
        // de Datos ttconfgw del campo valor (vacon).

        if ( Util().paramValor( this, "mainlst" ) == 0 )
            bin.swtCmues.isChecked = false
        else
            bin.swtCmues.isChecked = true

        // Only 0 counts as off; any other stored value turns the switch on.
        if ( Util().paramValor(this, "rutadbw") == 0 )
            bin.swtCsues.isChecked = false
        else
            bin.swtCsues.isChecked = true

        // verusuw is read inverted, to match the inverted write in its listener: 0 shows the
        // switch on, and any other value shows it off.
        if ( Util().paramValor( this, "verusuw" ) == 0 )
            bin.swtCrues.isChecked = true
        else
            bin.swtCrues.isChecked = false

    }
}
