/*
 * Room's open callbacks for AppDatabase. It creates and drops the single charge_history table, and
 * on open it hands the database to AppDatabase_Impl. Schema validation accepts any existing table
 * as it is.
 */
package com.prilanix.batterymeter.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * AppDatabase's open delegate: the schema of table charge_history (the columns of
 * app.data.BatterySample) at the given version.
 */
public final class ChargeHistoryOpenDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public ChargeHistoryOpenDelegate(AppDatabase_Impl database, int version) {
        // Room compares this version with the one stored in the database file.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is the autoincrement primary key; the other four columns are NOT NULL, with times as
        // INTEGER and levels as REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `charge_history` (`startTime` INTEGER NOT NULL, `startLevel` REAL NOT NULL, `endTime` INTEGER NOT NULL, `endLevel` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when Room rebuilds the database from scratch.
        db.execSQL("DROP TABLE IF EXISTS `charge_history`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Lets AppDatabase_Impl run its own open handling.
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // true with no message: any existing schema passes.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
