/*
 * Writes one ThreadEntity, one ThreadMetadata and eight lists through fixed adapters of a
 * DaoRegistry, all inside one transaction on the registry's database. It returns Unit.INSTANCE
 * once the writes are committed.
 */
package app.sync2;

import kotlin.Unit;
import app.entity.ThreadEntity;
import app.entity.ThreadMetadata;
import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a thread, its metadata and the related row lists in one transaction.
 */
public final class BatchCallable implements Callable {
    
    public final DaoRegistry owner;
    
    public final ThreadEntity head;
    
    public final ThreadMetadata tail;
    
    public final List listA;
    
    public final List listB;
    
    public final List listC;
    
    public final List listD;
    
    public final List listE;

    public final List listF;

    public final List listG;

    public final List listH;

    @Override
    public final Object call() {
        DaoRegistry registry = this.owner;
        RoomDatabase database = registry.database;
        // The transaction begins before the first write, so all ten writes commit or roll back
        // together.
        database.beginTransaction();
        try {
            // The order is fixed: head, then tail, then listA through listH, paired in turn with
            // insertAdapterD through insertAdapterK.
            registry.threadEntityAdapter.o(this.head);
            registry.threadMetadataAdapter.o(this.tail);
            registry.insertAdapterD.n((Iterable) this.listA);
            registry.insertAdapterE.n((Iterable) this.listB);
            registry.insertAdapterF.n((Iterable) this.listC);
            registry.insertAdapterG.n((Iterable) this.listD);
            registry.insertAdapterH.n((Iterable) this.listE);
            registry.insertAdapterI.n((Iterable) this.listF);
            registry.insertAdapterJ.n((Iterable) this.listG);
            registry.insertAdapterK.n((Iterable) this.listH);
            // Reached only when every write returned normally; if any write throws, this step is
            // skipped and endTransaction in the finally block rolls the whole batch back before
            // the exception propagates.
            database.setTransactionSuccessful();
            
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * The fields keep the given references without copying, so changes made to the lists before
     * call runs are seen by the writes.
     */
    public BatchCallable(final DaoRegistry owner, final ThreadEntity head, final ThreadMetadata tail,
            final ArrayList listA, final List listB, final List listC, final List listD, final List listE,
            final List listF, final List listG, final List listH) {
        this.owner = owner;
        this.head = head;
        this.tail = tail;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.listD = listD;
        this.listE = listE;
        this.listF = listF;
        this.listG = listG;
        this.listH = listH;
    }
}
