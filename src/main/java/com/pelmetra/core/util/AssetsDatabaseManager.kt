package com.pelmetra.core.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * Opens SQLite databases shipped in the app's assets. On first use a database is copied from
 * assets/<name> into the app's database folder, then opened read-write; each one is opened once
 * and kept open.
 */
class AssetsDatabaseManager private constructor(private val context: Context) {

    companion object {
        private var manager: AssetsDatabaseManager? = null

        @JvmStatic
        fun initManager(context: Context) {
            if (manager == null) {
                manager = AssetsDatabaseManager(context.applicationContext)
            }
        }

        /**
         * Throws if initManager has not run.
         */
        @JvmStatic
        fun getManager(): AssetsDatabaseManager = manager!!
    }

    private val databases = HashMap<String, SQLiteDatabase>()

    @Synchronized
    fun getDatabase(dbName: String): SQLiteDatabase {
        databases[dbName]?.let { if (it.isOpen) return it }
        val dbFile = context.getDatabasePath(dbName)
        if (!dbFile.exists()) {
            copyAssetsToFile(dbName, dbFile)
        }
        val db = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)
        databases[dbName] = db
        return db
    }

    private fun copyAssetsToFile(assetName: String, target: File) {
        target.parentFile?.mkdirs()
        val tmp = File(target.path + ".tmp")
        context.assets.open(assetName).use { input ->
            tmp.outputStream().use { input.copyTo(it) }
        }
        tmp.renameTo(target)
    }
}
