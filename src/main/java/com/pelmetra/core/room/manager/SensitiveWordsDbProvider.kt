package com.pelmetra.core.room.manager

import android.database.sqlite.SQLiteDatabase
import com.pelmetra.core.util.AssetsDatabaseManager

internal object SensitiveWordsDbProvider : () -> SQLiteDatabase {

    /**
     * Looks up words.sqlite through AssetsDatabaseManager on every invoke.
     */
    override fun invoke(): SQLiteDatabase =
        AssetsDatabaseManager.getManager().getDatabase("words.sqlite")
}
