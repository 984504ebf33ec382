/*
 * Builds Room databases on an encrypted WCDB open helper. One lazily created instance configures a
 * single factory with the passphrase from generateDBKey(), a cipher spec, write-ahead logging and
 * async checkpoints, and every database it builds uses that factory.
 */
package com.pelmetra.core.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory
import com.pelmetra.core.util.generateDBKey

class DBManager private constructor() {
    private var wcdbFactory: WCDBOpenHelperFactory

    companion object {
        val instance: DBManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DBManager() }
    }

    init {
        val cipherSpec = SQLiteCipherSpec()
            .setPageSize(4096)
            .setKDFIteration(64000)
        // 创建 Factory
        wcdbFactory = WCDBOpenHelperFactory()
            .passphrase(generateDBKey())
            .cipherSpec(cipherSpec)
            .writeAheadLoggingEnabled(true)
            .asyncCheckpointEnabled(true)
    }

    /**
     * Each call builds a new database object for dbName; keeping and reusing it is up to the
     * caller.
     */
    fun <T : RoomDatabase> fetchDataBase(context: Context, dbName: String, klass: Class<T>): T {
        return Room.databaseBuilder(context, klass, dbName)
            .openHelperFactory(wcdbFactory)
            .build()
    }
}
