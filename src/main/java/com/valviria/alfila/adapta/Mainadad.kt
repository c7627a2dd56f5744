/*
 * Holds the values of one row shown by the Mainacad adapter.
 */
package com.valviria.alfila.adapta

class Mainadad(
    val idpe: Int,
    val nbub: String,
    val actv: Int,
    val idub: Int,
    val houb: String,
    val tpub: String)
