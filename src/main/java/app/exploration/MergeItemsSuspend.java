/*
 * Merges positioned extra entries into an exploration item list that is wrapped in a Loadable. The
 * $arity value picks the kind of extra: 0 inserts SizedDescriptor banners, 1 inserts PinnedThread
 * entries, and any other value inserts SponsoredItem entries. invoke takes the loaded list and a
 * task holding the extras, copies them into a new instance and runs invokeSuspend at once, so no
 * suspension happens. The returned Loadable keeps the original state and carries either the merged
 * list or a Failure.
 */
package app.exploration;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.paging2.Loadable;
import app.paging2.AbstractTask;
import app.paging2.Success;
import app.paging2.Failure;

import app.threads.ThreadUseCases;

import app.torsaro.SizedDescriptor;

import app.sponsored2.PinnedThread;

import app.ui.continuation.SponsoredItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class MergeItemsSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The Loadable whose data holds the base item list; set by invoke before invokeSuspend reads
     * it.
     */
    public Loadable L$0;
    /**
     * The task holding the extras to insert: a Success with a list, or a Failure.
     */
    public AbstractTask L$1;
    /**
     * Selects the merge variant rather than a parameter count; the constructor always passes 3 to
     * the superclass.
     */
    public final int $arity;
    public final ThreadUseCases this$0;

    public MergeItemsSuspend(ThreadUseCases threadUseCases, Continuation continuation, int i) {
        super(3, continuation);
        this.$arity = i;
        this.this$0 = threadUseCases;
    }

    /**
     * Each call builds a fresh instance, so concurrent merges never share L$0 or L$1. Values other
     * than 0 and 1 are normalised to 2, which invokeSuspend also treats as the sponsored-item
     * variant.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$arity;
        Loadable loadable = (Loadable) obj;
        AbstractTask abstractTask = (AbstractTask) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                MergeItemsSuspend suspendVar = new MergeItemsSuspend(this.this$0, continuation, 0);
                suspendVar.L$0 = loadable;
                suspendVar.L$1 = abstractTask;
                return suspendVar.invokeSuspend(Unit.INSTANCE);
            case 1:
                MergeItemsSuspend suspendVar2 = new MergeItemsSuspend(this.this$0, continuation, 1);
                suspendVar2.L$0 = loadable;
                suspendVar2.L$1 = abstractTask;
                return suspendVar2.invokeSuspend(Unit.INSTANCE);
            default:
                MergeItemsSuspend suspendVar3 = new MergeItemsSuspend(this.this$0, continuation, 2);
                suspendVar3.L$0 = loadable;
                suspendVar3.L$1 = abstractTask;
                return suspendVar3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Loadable loadable;
        AbstractTask abstractTask;
        Loadable loadable2;
        AbstractTask abstractTask2;
        Loadable loadable3;
        AbstractTask abstractTask3;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.$arity) {
            case 0:
                // Rethrows if obj is a failed Kotlin Result; invoke always passes Unit, so this
                // passes.
                ResultKt.throwOnFailure(obj);
                loadable = this.L$0;
                abstractTask = this.L$1;
                // Only a Success base list gets insertions. A Failure base is returned unchanged
                // whatever the extras hold, and any other subtype throws
                // NoWhenBranchMatchedException.
                AbstractTask itemsTask = loadable.data;
                if (itemsTask instanceof Success) {
                    Object itemsList = ((Success) itemsTask).value;
                    if (abstractTask instanceof Success) {
                        List items = (List) ((Success) abstractTask).value;
                        // toMutableList copies into a new list, so the list inside the base
                        // Success is never modified.
                        ArrayList mergedItems = (ArrayList) CollectionsKt.toMutableList((Collection) (List) itemsList);

                        // Extras are applied in list order against the growing list, so each
                        // insert shifts later indexes. For example, base [a, b] with banners at 0
                        // then 1 gives [X, a, b] and then [X, Y, a, b].
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            SizedDescriptor bannerView = (SizedDescriptor) iterator.next();
                            // ArrayList.add accepts an index up to size, which appends, so larger
                            // positions are skipped. For example, base [a, b, c] with a banner at
                            // 5 stays unchanged, while one at 3 lands at the end.
                            if (bannerView.getPosition() <= mergedItems.size()) {
                                mergedItems.add(bannerView.getPosition(), new ExplorationListBanner(bannerView));
                            }
                        }
                        itemsTask = new Success(mergedItems);
                    } else if (abstractTask instanceof Failure) {
                        Object cause = ((Failure) abstractTask).value;
                        itemsTask = new Failure(cause);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (!(itemsTask instanceof Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The original load state is carried over whatever happened to the data.
                return new Loadable(itemsTask, loadable.state);
            // Same merge as case 0, but PinnedThread entries are wrapped in
            // ExplorationPepperThreadInList and placed by their public position field.
            case 1:
                ResultKt.throwOnFailure(obj);
                loadable2 = this.L$0;
                abstractTask2 = this.L$1;
                AbstractTask itemsTask2 = loadable2.data;
                if (itemsTask2 instanceof Success) {
                    Object itemsList = ((Success) itemsTask2).value;
                    if (abstractTask2 instanceof Success) {
                        List items = (List) ((Success) abstractTask2).value;
                        ArrayList mergedItems = (ArrayList) CollectionsKt.toMutableList((Collection) (List) itemsList);

                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            PinnedThread pinnedThread = (PinnedThread) iterator.next();
                            if (pinnedThread.position <= mergedItems.size()) {
                                ExplorationPepperThreadInList item = new ExplorationPepperThreadInList(pinnedThread);
                                mergedItems.add(pinnedThread.position, item);
                            }
                        }
                        itemsTask2 = new Success(mergedItems);
                    } else if (abstractTask2 instanceof Failure) {
                        Object cause = ((Failure) abstractTask2).value;
                        itemsTask2 = new Failure(cause);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (!(itemsTask2 instanceof Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                return new Loadable(itemsTask2, loadable2.state);
            // Same merge again for sponsored items, each wrapped in ExplorationSponsoredItem at
            // its position.
            default:
                ResultKt.throwOnFailure(obj);
                loadable3 = this.L$0;
                abstractTask3 = this.L$1;
                AbstractTask itemsTask3 = loadable3.data;
                if (itemsTask3 instanceof Success) {
                    Object itemsList = ((Success) itemsTask3).value;
                    if (abstractTask3 instanceof Success) {
                        List sponsoredItems = (List) ((Success) abstractTask3).value;
                        ArrayList mergedItems = (ArrayList) CollectionsKt.toMutableList((Collection) (List) itemsList);

                        Iterator iterator = sponsoredItems.iterator();
                        while (iterator.hasNext()) {
                            SponsoredItem sponsoredItem = (SponsoredItem) iterator.next();
                            if (sponsoredItem.position <= mergedItems.size()) {
                                ExplorationSponsoredItem item = new ExplorationSponsoredItem(sponsoredItem);
                                mergedItems.add(sponsoredItem.position, item);
                            }
                        }
                        itemsTask3 = new Success(mergedItems);
                    } else if (abstractTask3 instanceof Failure) {
                        Object cause = ((Failure) abstractTask3).value;
                        itemsTask3 = new Failure(cause);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (!(itemsTask3 instanceof Failure)) {
                    throw new NoWhenBranchMatchedException();
                }
                return new Loadable(itemsTask3, loadable3.state);
        }
    }
}
