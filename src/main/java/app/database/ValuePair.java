/*
 * Final pair holding a ThreadDao in first and a ThreadReadDao in second.
 */
package app.database;

import app.database2.ThreadDao;
import app.sync2.ThreadReadDao;

public final class ValuePair {
    public final ThreadDao first;
    public final ThreadReadDao second;

    public ValuePair(ThreadDao threadDao, ThreadReadDao threadReadDao) {
        this.first = threadDao;
        this.second = threadReadDao;
    }
}
