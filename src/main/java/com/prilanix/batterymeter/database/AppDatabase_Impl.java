/*
 * Room database implementation for the charge_history table. Room calls createOpenHelper to build
 * the SQLite helper with an open delegate, and that delegate later calls onOpened, which stores
 * the connection and starts the invalidation tracker. The tracker watches only charge_history, and
 * clearAllTables empties that same table. No auto migrations or type converters are declared. The
 * ChargeHistoryDao is created lazily and shared by all callers of this database.
 */
package com.prilanix.batterymeter.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.ChargeHistoryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import kotlin.jvm.internal.Intrinsics;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile ChargeHistoryDao chargeHistoryDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only charge_history is observed. The empty maps mean there are no shadow tables or views
        // to translate.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "charge_history");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate gets version 1, the same as the @Database annotation. RoomOpenHelper runs
        // its create or open callbacks when the factory's helper first opens the file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new ChargeHistoryOpenDelegate(this, 1), "7fdc15480c32eb58fe9c59ea5b4e44db", "29cf18847ac5091a0347ea73f90b211c");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List autoMigrations = new ArrayList();
        return autoMigrations;
    }

    @Override
    public final void clearAllTables() {
        // Must run off the main thread. The delete runs inside a transaction, and the checkpoint
        // and VACUUM in finally run even if it fails. VACUUM only runs when no outer transaction
        // is still open, because SQLite refuses VACUUM inside one.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `charge_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open delegate once the database file is open. */
    public final void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        Set autoMigrationSpecs = new HashSet();
        return autoMigrationSpecs;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // Maps the DAO to an empty list, so Room supplies no type converters to it.
        _typeConvertersMap.put(ChargeHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ChargeHistoryDao chargeHistoryDao() {
        ChargeHistoryDao dao;
        // Double-checked lazy creation: the volatile field lets this unlocked read see a fully
        // built DAO, and the lock ensures only one ChargeHistoryDao is created per database.
        if (this.chargeHistoryDao != null) {
            return this.chargeHistoryDao;
        }

        synchronized(this) {
            if(this.chargeHistoryDao == null) {
                this.chargeHistoryDao = new ChargeHistoryDao(this);
            }
            dao = this.chargeHistoryDao;
        }

        return dao;
    }
}
