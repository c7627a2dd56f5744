/*
 * Pairs an id with a label, which toString returns for display.
 */
package com.valviria.alfila.adapta

class Motivoad(val idmot: Int,
               private val txmot: String) {

    override fun toString(): String {
        return txmot
    }

}
