/*
 * Pairs a string id with a label. toString returns only the label, so lists show text while code
 * reads idtpe.
 */
package com.valviria.alfila.adapta

class Tiprecad(val idtpe:String, private val txtpe:String) {
    override fun toString(): String {
        return txtpe
    }
}
