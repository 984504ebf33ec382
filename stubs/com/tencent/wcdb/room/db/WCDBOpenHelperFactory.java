// Stand-in for WCDB's Room open-helper factory (com.tencent.wcdb.room.db): WCDB's native engine can't run here, so databases are opened by androidx's framework SQLite factory, unencrypted; the passphrase and cipher spec are accepted and not applied.
package com.tencent.wcdb.room.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.tencent.wcdb.database.SQLiteCipherSpec;

public class WCDBOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private byte[] passphrase;
    private SQLiteCipherSpec cipherSpec;
    private boolean writeAheadLoggingEnabled;
    private boolean asyncCheckpointEnabled;

    public WCDBOpenHelperFactory passphrase(byte[] passphrase) {
        this.passphrase = passphrase;
        return this;
    }

    public WCDBOpenHelperFactory cipherSpec(SQLiteCipherSpec cipherSpec) {
        this.cipherSpec = cipherSpec;
        return this;
    }

    public WCDBOpenHelperFactory writeAheadLoggingEnabled(boolean enabled) {
        writeAheadLoggingEnabled = enabled;
        return this;
    }

    public WCDBOpenHelperFactory asyncCheckpointEnabled(boolean enabled) {
        asyncCheckpointEnabled = enabled;
        return this;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        return helper;
    }
}
