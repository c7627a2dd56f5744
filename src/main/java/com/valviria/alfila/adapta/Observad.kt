/*
 * Keeps an id beside a text that toString returns unchanged.
 */
package com.valviria.alfila.adapta

class Observad(
    val idobs: Int,
    private val txobs: String) {
    override fun toString(): String {
        return txobs
    }
}
