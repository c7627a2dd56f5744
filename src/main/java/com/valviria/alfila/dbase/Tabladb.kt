/*
 * Builds and seeds the app's local SQLite tables one at a time, each chosen by an integer option
 * code. The public creaTbls opens a writable database through Basedb, drops the chosen table if
 * asked, and calls creaTbls2. creaTbls2 probes the table with a one-row SELECT; only when that
 * probe throws does it run the matching CREATE TABLE and, for lookup and settings tables, meteData
 * to insert starter rows. Back in creaTbls, the table's indexes are created and the handle is
 * closed. A table's number must match across all three when statements, since the code is the only
 * link between them.
 */
package com.valviria.alfila.dbase

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * Holds no fields, so each creaTbls call opens and closes its own handle. No foreign keys are
 * declared between the tables, so the order in which options are run is not enforced: price rows
 * can be seeded before the articles they name.
 */
class Tabladb {
    // Creación de tablas db consulta previa
    private fun creaTbls2(opc:Int,Sql: String, Dbb: SQLiteDatabase,crec:Int=0){
        // Codes outside 1..20 skip even the probe. A code inside the range with no branch below,
        // such as 2 or 18, reaches the catch, creates nothing and only prints the message.
        if(opc in 1..20) {
            try {
                // The cursor from the probe is only used to trigger the exception, and is closed.
                // Whether the table exists is decided solely by whether this call throws.
                Dbb.rawQuery(Sql, null).close()
            } catch (e: Exception) {
                // Any exception from the probe lands here, not only a missing table. If the table
                // does exist, CREATE TABLE IF NOT EXISTS does nothing, but meteData still runs and
                // REPLACE rewrites the seed rows with matching keys.
                val sqm: String
                when (opc) {

                    // tusariow holds a single row keyed by idusx. vivax is left out of the seed
                    // insert, so it takes its default of 1.
                    1 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS tusariow (idusx INTEGER  NOT NULL UNIQUE, rucdx TEXT(50) NOT NULL, corrx TEXT(50) NOT NULL, vivax INTEGER  NOT NULL DEFAULT(1), codex TEXT(50) NOT NULL, nombx TEXT(50) NOT NULL, PRIMARY KEY(idusx));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttvendew is keyed by the text idven. acven defaults to 1 for every seeded
                    // row.
                    3 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttvendew (idven TEXT(10) NOT NULL UNIQUE, nmven TEXT(50) NOT NULL, acven INTEGER  NOT NULL DEFAULT(1), pwven TEXT(50) NOT NULL, PRIMARY KEY(idven));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttipopew rows are the price-type codes that ttpreciw and ttpecabw refer to
                    // through idtpn.
                    4 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttipopew (idtpn TEXT(10) NOT NULL UNIQUE, nmtpn TEXT(50) NOT NULL, actpn INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idtpn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    5 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttubicaw (idubn INTEGER  NOT NULL UNIQUE, nmubn TEXT(50) NOT NULL, acubn INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idubn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    6 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttipodow (iddon INTEGER  NOT NULL UNIQUE, nmdon TEXT(50) NOT NULL, acdon INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(iddon));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    7 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttarticw (idarn TEXT(20) NOT NULL UNIQUE, nmarn TEXT(50) NOT NULL, acarn INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idarn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttpreciw has a composite key (idtpn, idarn): one price per article per price
                    // type, and a second REPLACE for the same pair overwrites the first.
                    8 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttpreciw (idtpn TEXT(10) NOT NULL, idarn TEXT(20) NOT NULL, precn NUMERIC  NOT NULL, PRIMARY KEY(idtpn, idarn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttpecabw gets no seed rows. AUTOINCREMENT keeps idped values from being
                    // reused after deletes. feche is filled with the device's local time when an
                    // insert leaves it out.
                    9 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttpecabw (idped INTEGER PRIMARY KEY AUTOINCREMENT, termx INTEGER   NOT NULL, idven TEXT(10)  NOT NULL, idtpn TEXT(10)  NOT NULL, idubn INTEGER   NOT NULL, idfpn INTEGER   DEFAULT(1), fecha TEXT(10)  NOT NULL, feche TIMESTAMP DATE DEFAULT (datetime('now','localtime')), iddon INTEGER   DEFAULT(2), nrucc TEXT(20)  DEFAULT('0'), fpren INTEGER   DEFAULT(0), numpn INTEGER   DEFAULT(0), acped INTEGER   NOT NULL DEFAULT(1));"
                        Dbb.execSQL(sqm)
                    }
                    // ttpedetw includes fcamn in its key, so the same article can appear twice
                    // under one idped and termx, for example once with fcamn 0 and once with fcamn
                    // 1.
                    10 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttpedetw (idped INTEGER   NOT NULL, termx INTEGER   NOT NULL, idarn TEXT(20)  NOT NULL, qantn NUMERIC   NOT NULL DEFAULT(1), obsen TEXT(50), linen INTEGER   NOT NULL, fcamn INTEGER   NOT NULL DEFAULT(0), idmon INTEGER   NOT NULL DEFAULT(0), idobn INTEGER DEFAULT(0), acped INTEGER   NOT NULL DEFAULT(1), PRIMARY KEY(idped, termx, idarn, fcamn));"
                        Dbb.execSQL(sqm)
                    }
                    // ttclienw is keyed by order and client together, so one client id can be
                    // stored once per order.
                    11 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttclienw (idped INTEGER   NOT NULL, idcli TEXT(20)  NOT NULL, nom1n TEXT(50)  NOT NULL, diren TEXT(50), nom2n TEXT(50), docun TEXT(20), fecrn TIMESTAMP DATE DEFAULT (datetime('now','localtime')), fecnn TEXT(10), fon1n TEXT(50), cor1n TEXT(50), accld INTEGER   NOT NULL DEFAULT(1), PRIMARY KEY(idped, idcli));"
                        Dbb.execSQL(sqm)
                    }
                    12 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttfpagow (idfpn INTEGER NOT NULL, nmfpn TEXT(50) NOT NULL UNIQUE, acfpn INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idfpn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    13 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttmotivw (idmon INTEGER NOT NULL, nmmon TEXT(50) NOT NULL UNIQUE, acmon INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idmon));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    14 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttconfgw (nmcon TEXT(20) NOT NULL UNIQUE, vacon NUMERIC  DEFAULT(0), obcon TEXT(50) DEFAULT(''), decon TEXT(50) DEFAULT(''), accon INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(nmcon));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttrepoaw has no key and no NOT NULL columns, so duplicate rows are accepted.
                    // It is never seeded.
                    15 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttrepoaw (nmran TEXT(50), stran TEXT(20), ordan INTEGER, orden INTEGER);"
                        Dbb.execSQL(sqm)
                    }
                    16 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttobseaw (idobn INTEGER NOT NULL, nmobn TEXT(50) NOT NULL UNIQUE, acobn INTEGER  NOT NULL DEFAULT(1), PRIMARY KEY(idobn));"
                        Dbb.execSQL(sqm)
                        meteData(opc,Dbb)
                    }
                    // ttpotraw is keyed by (idton, idubn) and starts empty. A failing execSQL in
                    // any branch is not caught here and propagates to creaTbls.
                    17 -> {
                        sqm =
                            "CREATE TABLE IF NOT EXISTS ttpotraw (idton INTEGER NOT NULL, idubn INTEGER NOT NULL DEFAULT(0), acton INTEGER NOT NULL DEFAULT(1), feton TEXT(50), PRIMARY KEY(idton,idubn));"
                        Dbb.execSQL(sqm)
                    }
                }
                // Runs after every branch of the catch, including a successful create, so this
                // line appears on each first-time creation as well as on unmatched codes.
                println("ErrorT: creaTbls2 -> ${e.message}")
            }
        }
    }

    // Carga de información predeterminada
    private fun meteData(opc:Int,Dbb: SQLiteDatabase){
        // Seeds starter rows for one table with a single REPLACE INTO … SELECT … UNION statement.
        // Only codes whose branch in creaTbls2 calls this method reach it.
        try {
            var sqn=""
            when (opc) {
                // REPLACE deletes any row that clashes on the primary key or a UNIQUE column and
                // inserts the new one, so this seed always leaves exactly one row with idusx 1.
                1 -> {
                    sqn="REPLACE INTO tusariow (idusx,rucdx,corrx,codex,nombx) select 1,'00000000000','contacto@empresa.example','<CODE_HASH>','EMPRESA DEMO SAC';"
                }
                3 -> {
                    // UNION merges the SELECTs into one row set and drops exact duplicates. Five
                    // distinct rows are inserted, and acven falls back to its default of 1.
                    sqn="REPLACE INTO ttvendew (idven,nmven,pwven) select 'VEN001','RUTH','123456' union select 'VEN002','CARLOS','123456' union select 'VEN003','PEDRO','123456' union select 'VEN004','MERY','123456' union select 'VEN005','MARTA','123456';"
                }
                4 -> {
                    sqn="REPLACE INTO ttipopew (idtpn, nmtpn) select 'PRE001','SALON' union select 'PRE002','LLEVAR';"
                }
                5 -> {
                    sqn="REPLACE INTO ttubicaw (idubn, nmubn) select 1,'MESA 01' union select 2,'MESA 02' union select 3,'MESA 03' union select 4,'MESA 04' union select 5,'MESA 05' union select 6,'MESA 06';"
                }
                6 -> {
                    sqn="REPLACE INTO ttipodow (iddon, nmdon) select 1,'FACTURA' union select 2,'BOLETA';"
                }
                7 -> {
                    // Ten article rows, each given acarn 1 explicitly. The ids here are the idarn
                    // values that the price seed below refers to.
                    sqn="REPLACE INTO ttarticw (idarn, nmarn, acarn) select '110101010149','Pollo A La Brasa Con Coca Cola 1.5 Litros', 1 union "+
                           "select '110101010150','Pollo A La Brasa Con Inca Cola 1.5 Litros', 1 union "+
                           "select '110101010152','Arroz Chaufa Con Inca Cola 1.5 Litros', 1 union "+
                           "select '110101010153','Lomo Saltado Con Inca Cola 1.5 Litros', 1 union "+
                           "select '110101010154','Tallarin Saltado Sin Gaseosa', 1 union "+
                           "select '110101010168','Parrilla Con Coca Cola 1.5 Litros', 1 union "+
                           "select '120101010170','Ceviche de Pescado', 1 union " +
                           "select '140101010181','Chicharron de Cerdo', 1 union "+
                           "select '40101010081','Chicha Morada', 1 union "+
                           "select '40101010082','Maracuya', 1;"
                }
                8 -> {
                    // All ten prices are stored under price type PRE001. PRE002, also seeded into
                    // ttipopew, gets no price rows here.
                    sqn="REPLACE INTO ttpreciw (idtpn,idarn,precn) select 'PRE001','110101010149',10 union "+
                    "select 'PRE001','110101010150',11.5 union "+
                    "select 'PRE001','110101010152',12 union "+
                    "select 'PRE001','110101010153',13.5 union "+
                    "select 'PRE001','110101010154',14 union "+
                    "select 'PRE001','110101010168',15.5 union "+
                    "select 'PRE001','120101010170',16 union "+
                    "select 'PRE001','140101010181',17.5 union "+
                    "select 'PRE001','40101010081',18 union "+
                    "select 'PRE001','40101010082',19.5;"
                }
                12 -> {
                    sqn="REPLACE INTO ttfpagow (idfpn,nmfpn) select 1,'EFECTIVO' union select 2,'TARJETA';"
                }
                13 -> {
                    sqn="REPLACE INTO ttmotivw (idmon, nmmon) select 1,'CAMBIO ARTICULO' union select 2,'CAMBIO CANTIDAD' union select 3,'DEVOLUCION';"
                }
                14 -> {
                    // Four settings rows keyed by nmcon, each with a numeric value in vacon plus
                    // two text fields. Later reads look a setting up by its nmcon name.
                    sqn="REPLACE INTO ttconfgw (nmcon, vacon, obcon, decon) "+
                            "select 'mainlst', 0, '1', '1:Todos /Muestra lista'      union "+
                            "select 'numterm', 2, '' , '0:Ninguno /Numero Terminal'  union "+
                            "select 'verusuw', 1, '' , '1:Habil /Usuario RUC Remoto' union "+
                            "select 'rutadbw', 1, 'https://demo.example/alfila' , '1:Habil /Ruta DB o WS';"
                }
                16 -> {
                    sqn="REPLACE INTO ttobseaw (idobn, nmobn) select 1,'HELADA' union select 2,'SIN HELAR' union select 3,'PARA LLEVAR' union select 4,'BIEN FRITO' union select 5,'-------';"
                }
            }
            // The whole seed is one SQL statement, and SQLite applies a statement atomically, so
            // either every row of the set is written or none are.
            Dbb.execSQL(sqn)
        }catch (e: Exception) {
            // Errors are only printed, not rethrown. The newly created table stays in place with
            // no seed rows, and creaTbls2 goes on to print its own message.
            println("ErrorT: creaTbls -> ${e.message}")
        }
    }

    // Creación de tablas db
    fun creaTbls(opc:Int,borr:Int,cont:Context) {
        // Flow for one code: open the handle, drop the table when borr is 1, probe and create or
        // seed through creaTbls2, add the indexes, then close. For example, creaTbls(7, 1, ctx)
        // drops ttarticw, the probe throws, the table is rebuilt with ten articles, and three
        // indexes are added. creaTbls(7, 0, ctx) on an existing table leaves its rows untouched.
        val db = Basedb(cont)
        val dbx = db.writableDatabase
        try {
            when (opc) {
                1 -> {
                    // Dropping first makes the following probe fail, which forces creaTbls2 to
                    // recreate and reseed the table. Any rows added since the table was last
                    // created are lost.
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS tusariow;")
                    }
                    // Code 1 is the only branch that adds no index.
                    creaTbls2(opc, "SELECT * FROM tusariow LIMIT 1;", dbx)
                }
                3 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttvendew;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttvendew LIMIT 1;", dbx)
                    // Index statements run on every call whether or not the table was just
                    // created. IF NOT EXISTS makes repeat calls no-ops, and an index dropped
                    // together with its table is rebuilt here.
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tv1 ON ttvendew(acven);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tv2 ON ttvendew(idven);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tv3 ON ttvendew(pwven);")
                }
                4 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttipopew;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttipopew LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tp1 ON ttipopew(actpn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tp2 ON ttipopew(idtpn);")
                }
                5 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttubicaw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttubicaw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tu1 ON ttubicaw(acubn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tu2 ON ttubicaw(idubn);")
                }
                6 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttipodow;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttipodow LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_td1 ON ttipodow(acdon);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_td2 ON ttipodow(iddon);")
                }
                7 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttarticw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttarticw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_ar1 ON ttarticw(idarn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_ar2 ON ttarticw(acarn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_ar3 ON ttarticw(nmarn);")
                }
                8 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttpreciw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttpreciw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pr1 ON ttpreciw(idarn);")
                }
                9 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttpecabw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttpecabw LIMIT 1;", dbx)
                    // Unique across these seven columns taken together, so two headers clash only
                    // when all of them match.
                    dbx.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_pc1 ON ttpecabw(idped,termx,idven,idtpn,idubn,fecha,acped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc2 ON ttpecabw(idped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc3 ON ttpecabw(acped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc4 ON ttpecabw(termx);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc5 ON ttpecabw(idubn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc6 ON ttpecabw(fecha);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc7 ON ttpecabw(idven);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc8 ON ttpecabw(idfpn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc9 ON ttpecabw(nrucc);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pc10 ON ttpecabw(idtpn);")
                }
                10 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttpedetw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttpedetw LIMIT 1;", dbx)
                    // Composite index whose leading columns follow the idped, termx, idarn prefix
                    // of the table's primary key.
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd1 ON ttpedetw(idped,termx,idarn,acped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd2 ON ttpedetw(termx);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd3 ON ttpedetw(idped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd4 ON ttpedetw(acped);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd5 ON ttpedetw(idarn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_pd6 ON ttpedetw(fcamn);")
                }
                11 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttclienw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttclienw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tc1 ON ttclienw(idcli);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tc2 ON ttclienw(accld);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tc3 ON ttclienw(idped);")
                }
                12 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttfpagow;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttfpagow LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tf1 ON ttfpagow(acfpn);")
                }
                13 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttmotivw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttmotivw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tm1 ON ttmotivw(idmon);")
                }
                14 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttconfgw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttconfgw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_tg1 ON ttconfgw(nmcon);")
                }
                15 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttrepoaw;")
                    }
                    // Only table code with neither seed rows nor indexes; the probe and CREATE are
                    // the whole setup.
                    creaTbls2(opc,"SELECT * FROM ttrepoaw LIMIT 1;",dbx)
                }
                16 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttobseaw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttobseaw LIMIT 1;", dbx)
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_to1 ON ttobseaw(nmobn);")
                }
                17 -> {
                    if (borr == 1) {
                        dbx.execSQL("DROP TABLE IF EXISTS ttpotraw;")
                    }
                    creaTbls2(opc, "SELECT * FROM ttpotraw LIMIT 1;", dbx)
                    // The index names here share the idx_to prefix with idx_to1 on ttobseaw. Each
                    // name must stay distinct across the whole database, because IF NOT EXISTS
                    // would silently skip a second index that reused an existing name.
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_to4 ON ttpotraw(idubn);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_to2 ON ttpotraw(idton);")
                    dbx.execSQL("CREATE INDEX IF NOT EXISTS idx_to3 ON ttpotraw(feton);")
                }
            }
            // Reached only when every step succeeded. The handle is not reused after this point,
            // so a later call opens a new one.
            dbx.close()
        }catch (e: Exception) {
            // An exception from any step, including a CREATE inside creaTbls2's catch, ends up
            // here. Any index statements after the failing step are skipped, and the handle is
            // closed only if it is still open.
            if(dbx.isOpen){
                println("DB Abierta ${e.message}")
                dbx.close()
            }
            println("ErrorT: creaTbls -> ${e.message}")
        }
    }
}
