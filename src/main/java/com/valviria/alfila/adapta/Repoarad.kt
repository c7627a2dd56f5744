/*
 * Holds three strings for one row of Repoasad's list.
 */
package com.valviria.alfila.adapta

class Repoarad(val noma: String, val qana: String, val feca:String)
