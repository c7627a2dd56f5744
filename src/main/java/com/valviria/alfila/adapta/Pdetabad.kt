/*
 * Groups idda, noma, a Number peca and an Int pedo, without behavior.
 */
package com.valviria.alfila.adapta

class Pdetabad(val idda: String,
               val noma: String,
               val peca: Number,
               val pedo: Int
                )
