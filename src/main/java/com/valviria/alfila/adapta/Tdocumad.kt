/*
 * Pairs an integer id with a label. toString returns only the label, for widgets that render items
 * by toString.
 */
package com.valviria.alfila.adapta

class Tdocumad(val idtdo:Int, private val txtdo:String) {
    override fun toString():String {
        return txtdo
    }
}
