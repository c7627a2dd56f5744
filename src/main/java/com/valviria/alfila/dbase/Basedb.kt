/*
 * Opens or creates the SQLite file sysgrecia.db at schema version 1, while every hook below leaves
 * tables unchanged.
 */
package com.valviria.alfila.dbase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

const val database_name = "sysgrecia.db"

class Basedb(context: Context) :
    SQLiteOpenHelper(context, database_name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
