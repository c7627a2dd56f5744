package com.valviria.alfila.util

import android.content.Context
import com.valviria.alfila.dbase.Basedb
import org.json.JSONObject

class ArmaPedo {
    /**
     * Builds the JSON for one order of this terminal (Varia.termz): header fields, detail lines
     * and client rows, e.g. {"alfil22":{"ipea":5,...,"meqadet":[{...}],"meqacli":[{...}]}}.
     * Returns "" on failure, and the bare header object if the detail part fails.
     */
    fun armaPedCab(mcont: Context, pede: Int): String {
        var cad = ""
        val abOBJ = JSONObject()
        val db2 = Basedb(mcont).readableDatabase
        try {
            val sql = "SELECT a.idped, a.termx, a.idven, a.idtpn, a.idubn, a.feche, a.iddon, " +
                    "ifnull(a.nrucc,'') nrucc, a.acped, a.numpn, a.fpren FROM ttpecabw a WHERE " +
                    "a.idped = ${pede} AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            // put overwrites keys, so if several header rows matched, the last one's values would
            // win.
            while (fil.moveToNext()) {
                val tt1 = fil.getInt(0)
                val tt2 = fil.getInt(1)
                val tt3 = fil.getString(2)
                val tt4 = fil.getString(3)
                val tt5 = fil.getInt(4)
                val tt6 = fil.getString(5)
                val tt7 = fil.getInt(6)
                val tt8 = fil.getString(7)
                val tt9 = fil.getInt(8)
                val tt10 = fil.getInt(9)
                val tt11 = fil.getInt(10)

                abOBJ.put("ipea", tt1)
                abOBJ.put("tema", tt2)
                abOBJ.put("ivea", tt3)
                abOBJ.put("itpa", tt4)
                abOBJ.put("iuba", tt5)
                abOBJ.put("feca", tt6)
                abOBJ.put("idoa", tt7)
                abOBJ.put("ruca", tt8)
                abOBJ.put("acta", tt9)
                abOBJ.put("npea", tt10)
                abOBJ.put("fpca", tt11)
            }
            fil.close()
            db2.close()

            // With no matching header row this is "{}".
            cad = abOBJ.toString()
            val txv = armaPedDet(mcont, pede)
            if (txv != ""){
                // Removing the braces leaves a bare field list, so the detail and client parts
                // join it as sibling keys inside one object.
                cad = cad.replace("{","").replace("}","") + "," + txv
                val txw = armaPedCli(mcont, pede)
                if (txw != "")
                {
                    cad = cad + ","  + txw
                    cad = "{" + cad + "}"
                }else
                {
                    cad = "{" + cad + "}"
                }
                // Wraps the merged object under the key alfil22.
                cad = "{\"alfil22\":" + cad + "}"
            }

        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta " + e.message)
                db2.close()
            }
            println("ErrorAP: armaPedCab -> " + e.message)
        }
        return cad
    }
    private fun armaPedDet(mcont: Context, pede: Int): String {
        var cad = ""
        var ced = ""
        val abOBJ = JSONObject()
        val db2 = Basedb(mcont).readableDatabase
        try {
            val sql = "SELECT b.idarn, b.qantn, ifnull(b.obsen,'') obsen, b.linen, 0 acped," +
                    " b.fcamn, ifnull(b.idmon,0) idmon, ifnull(b.idobn,0) idobn FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx WHERE " +
                    "a.idped = ${pede} AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                val tt1 = fil.getString(0)
                val tt2 = fil.getInt(1)
                val tt3 = fil.getString(2)
                val tt4 = fil.getInt(3)
                val tt5 = fil.getInt(4)
                val tt6 = fil.getInt(5)
                val tt7 = fil.getInt(6)
                val tt8 = fil.getInt(7)

                abOBJ.put("iara", tt1)
                abOBJ.put("qana", tt2)
                abOBJ.put("obsa", tt3)
                abOBJ.put("lina", tt4)
                // viva is always 0, taken from the query's literal column.
                abOBJ.put("viva", tt5)
                abOBJ.put("fgca", tt6)
                abOBJ.put("mota", tt7)
                abOBJ.put("idoa", tt8)
                // The same JSONObject is reused, but every key is put again on each row, so each
                // appended string holds only that row's values. Each row adds a trailing comma.
                ced = ced + abOBJ + ","
            }
            fil.close()
            db2.close()
            cad = "[" + ced + "]"
            // "[{a},{b},]" becomes "[{a},{b}]". With no rows the result is "meqadet":[], which is
            // not empty, so the header is still wrapped.
            cad = """"meqadet":""" + cad.replace("},]","}]")
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta " + e.message)
                db2.close()
            }
            println("ErrorAP: armaPedDet -> " + e.message)
        }

        return cad
    }
    private fun armaPedCli(mcont: Context, pede: Int): String {
        var cad = ""
        var ced = ""

        val abOBJ = JSONObject()
        val db2 = Basedb(mcont).readableDatabase
        try {
            val sql = "SELECT a.idped, c.idcli, ifnull(c.nom2n,'') nom2n, ifnull(c.fon1n,'') fon1n, ifnull(c.cor1n,'') cor1n " +
                    "FROM ttpecabw a JOIN ttclienw c ON a.idped = c.idped AND a.nrucc = c.idcli " +
                    "WHERE a.idped = ${pede} AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                val tt1 = fil.getInt(0)
                val tt2 = fil.getString(1)
                val tt3 = fil.getString(2)
                val tt4 = fil.getString(3)
                val tt5 = fil.getString(4)

                abOBJ.put("ipla", tt1)
                abOBJ.put("icla", tt2)
                abOBJ.put("ncla", tt3)
                abOBJ.put("fcla", tt4)
                abOBJ.put("ccla", tt5)
                ced = ced + abOBJ + ","
            }
            fil.close()
            db2.close()
            cad = "[" + ced + "]"
            // Same trailing-comma removal as the details. No rows give "meqacli":[].
            cad = """"meqacli":""" + cad.replace("},]","}]")
        } catch (e: Exception) {
            if (db2.isOpen) {
                println("DB Abierta " + e.message)
                db2.close()
            }
            println("ErrorAP: armaPedCli -> " + e.message)
        }

        return cad
    }
}
