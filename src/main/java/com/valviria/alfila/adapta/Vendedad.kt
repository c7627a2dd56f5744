/*
 * Pairs a string id with a label. toString returns only the label, so lists show text while code
 * reads idspn.
 */
package com.valviria.alfila.adapta

class Vendedad(val idspn: String, private val txspn: String) {

    override fun toString(): String {
        return txspn
    }
}
