/*
 * Room database with one entity, BatterySample, at schema version 1. It is built once per process
 * through getInstance and exposes a single DAO.
 */
package com.prilanix.batterymeter.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.BatterySample;
import data.ChargeHistoryDao;

@Database(entities = {BatterySample.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase INSTANCE;

    // Double-checked locking on the volatile INSTANCE builds the database at most once, even when
    // threads race. The application context is passed so the singleton never holds an Activity.
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract ChargeHistoryDao chargeHistoryDao();
}
