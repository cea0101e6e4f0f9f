package com.pelnono.analytics.database;

import app.database.tasks.AnalyticsDao;
import app.database.tasks.DatabaseHolder;

import w2.u_2;

/**
 * Room-style database base class; each abstract getter is given its body by the subclass the
 * persistence library generates.
 */
public abstract class AnalyticsDatabase extends u_2 {

    public abstract DatabaseHolder getEventDao();
    public abstract AnalyticsDao getPageCacheDao();

}
