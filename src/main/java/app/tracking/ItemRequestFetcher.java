/*
 * Builds an analytics event for a ScheduledItem as a coroutine body. It reads the current time in
 * seconds and the server device id from preferences. It then maps each of the three thread event
 * kinds to its events2 counterpart, tagged with a user id and an item id. A missing device id
 * yields Failure instead of an event.
 */
package app.tracking;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.analytics.event.ScheduledItem;
import app.analytics.event.ThreadSaveEvent;
import app.analytics.event.ThreadVisitEvent;
import app.analytics.event.ThreadVoteEvent;
import app.paging2.Failure;
import app.paging2.Success;
import app.paging2.WallClockMarker;
import app.state.DefaultError;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class ItemRequestFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RequestDependencies deps;
    public final ScheduledItem item;

    public ItemRequestFetcher(RequestDependencies deps2, ScheduledItem item2, Continuation continuation) {
        super(2, continuation);
        this.deps = deps2;
        this.item = item2;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemRequestFetcher(this.deps, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once;
        // the scope argument is not read.
        return ((ItemRequestFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; after that the body returns
        // directly and never suspends.
        ResultKt.throwOnFailure(obj);

        long now = ((WallClockMarker) this.deps.timeSource).currentTime(TimeUnit.SECONDS);
        long deviceId = this.deps.client.preferences.getLong("device_id_from_server", -1L);
        // -1 is the default returned when no id is stored under that key, so an event is never
        // built with an unknown user.
        if (deviceId == -1) {
            return new Failure(new DefaultError());
        } else {
            // For example, device id 42 gives user-42, and an item whose timeout is 300 gives
            // item-300.
            String userId = "user-" + deviceId;
            ScheduledItem request = this.item;
            String str = "item-" + request.getTimeout();
            if (request instanceof ThreadSaveEvent) {
                String str2 = this.item.getName();
                return new Success(new app.analytics.events2.ThreadSaveEvent(str, now, str2, userId));
            } else if (request instanceof ThreadVisitEvent) {
                String str3 = this.item.getName();
                return new Success(new app.analytics.events2.ThreadVisitEvent(str, now, str3, userId));
            } else if (request instanceof ThreadVoteEvent) {
                int rating = ((ThreadVoteEvent) request).getRating();
                String str4 = this.item.getName();
                return new Success(new app.analytics.events2.ThreadVoteEvent(str, rating, now, str4, userId));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
