/*
 * Creates ParsedFormFlow instances from the DAO's database and one query object, and each
 * createFlow call builds a new flow from that same query.
 */
package app.database2;

import app.form.FormFlow;
import androidx.room.RoomDatabase;
import paging.FlowFactory;
import androidx.room.RoomSQLiteQuery;

/**
 * Builds a flow over lorlaza_messages; the table name tells it which changes trigger a new
 * emission.
 */
public final class LorlazaMessagesFlowFactory extends FlowFactory
{
    public final int kind;
    public final ThreadListDao2 repository;
    public final RoomSQLiteQuery query;

    public LorlazaMessagesFlowFactory(final ThreadListDao2 repository, final RoomSQLiteQuery sqlQuery, final int kind) {
        super();
        this.kind = kind;
        this.repository = repository;
        this.query = sqlQuery;
    }

    @Override
    public final FormFlow createFlow() {
        // Any nonzero kind is passed on as 1 and zero stays 0; kind 5 and kind 1 build identical
        // flows.
        if (this.kind != 0) {
            final RoomDatabase database = this.repository.database;
            // A new array is made on each call, so no two flows share a table list.
            final String[] array = { "lorlaza_messages" };
            return new ParsedFormFlow(database, this.query, array, 1);
        }
        final RoomDatabase database = this.repository.database;
        final String[] array = { "lorlaza_messages" };
        return new ParsedFormFlow(database, this.query, array, 0);
    }
}
