/*
 * Holds a thread list DAO and two record mappers in final fields and serves as the receiver of
 * LorlazaMessagesQuery.
 */
package app.database;

import app.database2.ThreadListDao2;
import app.mapper2.DataToRecordMapper;
import app.mapper2.ListRecordMapper;

/**
 * Dependencies for the deal-bot message queries. LorlazaMessagesQuery reads messageDao from here.
 */
public final class MessageDependencies {
    public final ThreadListDao2 messageDao;
    /**
     * Besides messageDao, LorlazaMessagesQuery hands this entire object to a ClickListener.
     */
    public final ListRecordMapper cacheStore;
    public final DataToRecordMapper syncStore;

    public MessageDependencies(ThreadListDao2 messageDao, ListRecordMapper cacheStore, DataToRecordMapper syncStore) {
        this.messageDao = messageDao;
        this.cacheStore = cacheStore;
        this.syncStore = syncStore;
    }
}
