package com.valviria.alfila.util

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Values shared by the screens, the sync classes and the service: the signed-in waiter, the
 * terminal, the server route and the web service paths appended to it.
 */
class Varia {
    companion object {
        var termz: Int = 0
        var usuaz: Int = 0
        var vivaz: Int = 0
        var sincz: Int = 0
        var veIdz: String = ""
        var veNmz: String = ""
        var rtSvz: String = ""

        // One Volley queue for the sync classes, made on first use: a queue per request would
        // start threads of its own each time and never stop them.
        private var cola: RequestQueue? = null
        fun colaz(contx: Context): RequestQueue =
            cola ?: Volley.newRequestQueue(contx.applicationContext).also { cola = it }

        // Web service paths, appended to the server route rtSvz.
        const val rtVez = "/alfila/valida"
        const val rtVdz = "/alfila/vendedores"
        const val rtTpz = "/alfila/tipoprecio"
        const val rtUbz = "/alfila/ubicaciones"
        const val rtTdz = "/alfila/tipodocumento"
        const val rtArz = "/alfila/articulos"
        const val rtPez = "/alfila/precios"
        const val rtFpz = "/alfila/formapago"
        const val rtMoz = "/alfila/motivos"
        const val rtObz = "/alfila/observaciones"
        const val rtTez = "/alfila/terminales"
        const val rtSuz = "/alfila/pedido"
        const val rtCuz = "/alfila/cierre"

        // Registration follows the server route the user set.
        val rtUsz: String
            get() = "$rtSvz/alfila/registro"

        // Keys sent with the requests: llavz with orders and registration, llawz with the rest.
        const val llavz = "alfila-pedidos"
        const val llawz = "alfila-catalogo"
    }
}
