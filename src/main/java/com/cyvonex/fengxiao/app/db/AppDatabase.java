/*
 * Process-wide Room database that holds CommandEntity rows and is built lazily in a file named
 * fengxiao.db.
 */
package com.cyvonex.fengxiao.app.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.CmdDao;
import unnamed.CommandEntity;

/**
 * The app's Room database: the table cmd of classroom commands.
 */
@Database(entities = {CommandEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public abstract CmdDao cmdDao();

    public static AppDatabase getInstance(Context context) {
        // Double-checked locking on the volatile field builds the database only once. Using the
        // application context keeps the caller's activity from being held.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "fengxiao.db").build();
                }
            }
        }
        return instance;
    }
}
