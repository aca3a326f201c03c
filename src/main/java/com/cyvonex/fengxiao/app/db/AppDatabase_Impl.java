/*
 * Room subclass of AppDatabase that supplies the open helper, the invalidation tracker and the
 * DAO. The open helper creates table cmd if it is missing, drops it when Room asks, and on each
 * open stores the database and starts invalidation tracking. Schema validation always reports
 * success. clearAllTables empties cmd inside a transaction, and cmdDao builds its CommandDaoImpl
 * once, on first use.
 */
package com.cyvonex.fengxiao.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.CmdDao;
import unnamed.CommandDaoImpl;

/**
 * What Room's annotation processor makes of AppDatabase (Room looks it up by this name): the
 * schema of table cmd and the DAO, CommandDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile CmdDao cmdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here matches the version declared in @Database; the same identity string is
        // passed for both hash arguments.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the text primary key; state and time cannot be null, but content can.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cmd` (`id` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cmd`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is kept so that queries and the invalidation tracker use this open
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cmd-v1", "cmd-v1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only table cmd, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "cmd");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete below runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `cmd`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CmdDao cmdDao() {
        // Double-checked locking, so concurrent callers share one CommandDaoImpl.
        if (cmdDao == null) {
            synchronized (this) {
                if (cmdDao == null) {
                    cmdDao = new CommandDaoImpl(this);
                }
            }
        }
        return cmdDao;
    }
}
