package com.prilanix.batterymeter.database;

import androidx.room.RoomDatabase;

import data.ItemState;

import o2.c_2;

/**
 * Room database whose only DAO is the charge history one.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase INSTANCE;

    public static final c_2 Companion = new c_2(8, 0);

    public abstract ItemState chargeHistoryDao();
}
