/*
 * Abstract Room database that hands out two DAOs: eventDao gives an AnalyticsDao and
 * configurationDao gives a DatabaseHolder.
 */
package com.pelnono.analytics.database;

import app.database.tasks.AnalyticsDao;
import app.database.tasks.DatabaseHolder;

import androidx.room.RoomDatabase;

public abstract class AnalyticsDatabase extends RoomDatabase {

    public abstract AnalyticsDao eventDao();
    public abstract DatabaseHolder configurationDao();

}
