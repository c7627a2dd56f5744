/*
 * Serializes one stored order into a JSON string. armaPedCab reads the header row from ttpecabw,
 * then calls armaPedDet for the detail lines and armaPedCli for the client, and splices their text
 * fragments into one object under the key "alfil22". Each method opens and closes its own readable
 * database. All three select by the given order id and the current Varia.termz.
 */
package com.valviria.alfila.util

import android.content.Context
import com.valviria.alfila.dbase.Basedb
import org.json.JSONObject

class ArmaPedo {
    /**
     * Returns "" if the header query throws. If the detail step fails, it returns the bare header
     * object without the wrapper.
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
            // With several matching rows, each put overwrites the same keys, so the last row wins;
            // with none, cad becomes "{}".
            while (fil.moveToNext()) {
                abOBJ.put("ipea", fil.getInt(0))
                abOBJ.put("tema", fil.getInt(1))
                abOBJ.put("ivea", fil.getString(2))
                abOBJ.put("itpa", fil.getString(3))
                abOBJ.put("iuba", fil.getInt(4))
                abOBJ.put("feca", fil.getString(5))
                abOBJ.put("idoa", fil.getInt(6))
                abOBJ.put("ruca", fil.getString(7))
                abOBJ.put("acta", fil.getInt(8))
                abOBJ.put("npea", fil.getInt(9))
                abOBJ.put("fpca", fil.getInt(10))
            }
            fil.close()
            db2.close()

            cad = abOBJ.toString()
            val txv = armaPedDet(mcont, pede)
            if (txv != ""){
                // Stripping the braces turns the header into a member list so the fragments can
                // follow it. For example, {"ipea":5,...} plus "meqadet":[...] becomes
                // "ipea":5,...,"meqadet":[...], which is then wrapped in braces again.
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
                // The result has the shape {"alfil22":{header
                // fields,"meqadet":[...],"meqacli":[...]}}.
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
    /**
     * Returns a "meqadet" key-and-array fragment, not a full JSON object. The fragment is "" only
     * when an exception occurs, so an order with no lines yields "meqadet":[].
     */
    private fun armaPedDet(mcont: Context, pede: Int): String {
        var cad = ""
        var ced = ""
        val abOBJ = JSONObject()
        val db2 = Basedb(mcont).readableDatabase
        try {
            // The constant 0, aliased as acped, fills "viva", so that field is 0 for every line.
            val sql = "SELECT b.idarn, b.qantn, ifnull(b.obsen,'') obsen, b.linen, 0 acped," +
                    " b.fcamn, ifnull(b.idmon,0) idmon, ifnull(b.idobn,0) idobn FROM ttpecabw a " +
                    "JOIN ttpedetw b ON a.idped = b.idped AND a.termx = b.termx WHERE " +
                    "a.idped = ${pede} AND a.termx = ${Varia.termz};"
            val fil = db2.rawQuery(sql, null)
            while (fil.moveToNext()) {
                abOBJ.put("iara", fil.getString(0))
                abOBJ.put("qana", fil.getInt(1))
                abOBJ.put("obsa", fil.getString(2))
                abOBJ.put("lina", fil.getInt(3))
                abOBJ.put("viva", fil.getInt(4))
                abOBJ.put("fgca", fil.getInt(5))
                abOBJ.put("mota", fil.getInt(6))
                abOBJ.put("idoa", fil.getInt(7))
                // One JSONObject is reused for all rows. It is turned into text on each pass, so
                // each line is captured before the next row overwrites its keys.
                ced = ced + abOBJ + ","
            }
            fil.close()
            db2.close()
            cad = "[" + ced + "]"
            // This removes the trailing comma: two lines give [{..},{..},], which becomes
            // [{..},{..}]. With no lines, "[]" has no "},]" and is left unchanged.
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
    /**
     * Builds "meqacli":[...] the same way as armaPedDet, from client rows whose idped matches the
     * order and whose idcli equals the header's nrucc.
     */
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
                abOBJ.put("ipla", fil.getInt(0))
                abOBJ.put("icla", fil.getString(1))
                abOBJ.put("ncla", fil.getString(2))
                abOBJ.put("fcla", fil.getString(3))
                abOBJ.put("ccla", fil.getString(4))
                ced = ced + abOBJ + ","
            }
            fil.close()
            db2.close()
            cad = "[" + ced + "]"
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
