/*
 * Pairs an integer id with a label. toString returns only the label, so lists show text while code
 * reads idubi.
 */
package com.valviria.alfila.adapta

class Ubicacad(val idubi:Int, private val txubi:String) {
    override fun toString():String {
        return txubi
    }
}
