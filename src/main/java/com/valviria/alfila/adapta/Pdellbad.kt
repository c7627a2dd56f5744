/*
 * Holds one Pdellcad row; acto and cbio choose which action icons appear.
 */
package com.valviria.alfila.adapta

class Pdellbad(
                val idda: String,
                val noma: String,
                val peca: Number,
                val pedo: Int,
                val qant: Int,
                val acto: Int,
                val cbio: Int
)
