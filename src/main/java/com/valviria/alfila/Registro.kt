/*
 * Runs a registration form with three text inputs. Tapping the save icon locks the inputs and
 * hides the icon, then bajaRegis reads the trimmed values and checks them with validaRegis. Valid
 * values are combined, passed through Util().md5 and sent to Registsy().consulRegis. Invalid
 * values unlock the form so the user can retry.
 */
package com.valviria.alfila

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valviria.alfila.databinding.FrmRegistroBinding
import com.valviria.alfila.sincro.Registsy
import com.valviria.alfila.util.Util

class Registro:AppCompatActivity() {

    private lateinit var bin:FrmRegistroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        Util().maximizaW(window)

        super.onCreate(savedInstanceState)
        bin=FrmRegistroBinding.inflate(layoutInflater)
        setContentView(bin.root)
        supportActionBar?.hide()

        bin.edtRrucc.setText("")
        bin.edtRusua.setText("")
        bin.edtRclav.setText("")

        bin.newsTitla.tvXwtitu.text=getString(R.string.regs_titul)
        bin.newsTitla.ivXwleft.setOnClickListener { finish() }

        bin.newsTitla.ivXwguar.setOnClickListener{

            Util().noTeclado(this,currentFocus ?: View(this))

            try {
                Util().noTeclado(this,currentFocus ?: View(this))

                // The inputs stay locked and the save icon stays hidden after a valid submit; only
                // a validation failure in bajaRegis restores them.
                bin.edtRrucc.isEnabled=false
                bin.edtRusua.isEnabled=false
                bin.edtRclav.isEnabled=false
                bin.newsTitla.ivXwguar.visibility = View.GONE

                bajaRegis()
            }
            catch (e:Exception){
                println("Error: onOptionsItemSelected -> "+e.message)
            }
        }
    }

    private fun bajaRegis(){
        try {
            val t1=bin.edtRrucc.text.trim().toString()
            val t2=bin.edtRusua.text.trim().toString()
            val t3=bin.edtRclav.text.trim().toString()
            if(validaRegis(t1,t2,t3)){
                // The values are joined as first@second@Çthird, with no '@' after 'Ç'. For
                // example, "20123456789", "admin" and "clave1" become "20123456789@admin@Çclave1".
                val t4 = Util().md5("$t1@$t2@"+'Ç'+"$t3")
                Registsy().consulRegis(this,t4,t2,t1,1)
            }
            else {
                // Undoes the locking done in the click handler, so the user can correct the values
                // and tap save again.
                bin.edtRrucc.isEnabled=true
                bin.edtRusua.isEnabled=true
                bin.edtRclav.isEnabled=true
                bin.newsTitla.ivXwguar.visibility = View.VISIBLE
            }
        }
        catch (e:Exception){
            println("Error: bajaRegis -> "+e.message)
        }
    }

    /**
     * Checks the fields in order and stops at the first failure. The length ranges are inclusive.
     * An empty string also fails its range, so the empty check and the length check give the same
     * message. A 7-character first value shows "RUC Incorrecto" without checking the other two.
     */
    private fun validaRegis(tt1:String,tt2:String,tt3:String):Boolean{
        var vus=false
        var msg=""
        try {

            if(tt1!=""){
                val l1=tt1.length       //RUC
                if(l1 in 8..11) {
                    if(tt2!=""){
                        val l2=tt2.length       //Usuario
                        if(l2 in 5..30) {
                            if(tt3!=""){
                                val l3=tt3.length       //Clave
                                if(l3 in 5..11) {
                                    vus=true
                                }
                                else msg="CLAVE INCORRECTA"
                            }
                            else msg="CLAVE INCORRECTA"
                        }
                        else msg="USUARIO INCORRECTO"
                    }
                    else msg="USUARIO INCORRECTO"
                }
                else msg="RUC Incorrecto"
            }
            else msg="RUC Incorrecto"
            if(!vus) Util().mensajez(this,msg,0)
        }
        catch (e:Exception){
            println("Error: validaRegis -> "+e.message)
        }
        // Stays false if an exception is thrown before every check passes.
        return vus
    }
}
