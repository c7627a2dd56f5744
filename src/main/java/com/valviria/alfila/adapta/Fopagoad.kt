/*
 * Pairs a numeric id with a label that toString returns for display.
 */
package com.valviria.alfila.adapta

class Fopagoad(
    val idfpa: Int,
    private val txfpa: String) {
    override fun toString(): String {
        return txfpa
    }
}
