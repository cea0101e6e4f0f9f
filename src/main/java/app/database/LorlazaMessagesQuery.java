/*
 * Suspend block that, given a MessageDependencies, builds a flow over the lorlaza_messages table
 * ordered by lorlaza_messages_sort_value in the direction held in order. It pairs a
 * LorlazaMessagesFlowFactory over that query with a LocaleProvider built around the same
 * dependencies. It returns both joined in a CombinedFlow without suspending.
 */
package app.database;

import app.analytics.AnalyticsEvent;
import app.database2.LorlazaMessagesFlowFactory;
import app.database2.ThreadListDao2;
import app.flow.wrap.CombinedFlow;
import app.locale.LocaleProvider;
import app.model.SortDirection;
import app.settings.ClickListener;
import app.util.AppUtils;
import java.util.TreeMap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.room.RoomSQLiteQuery;

public final class LorlazaMessagesQuery extends SuspendLambda implements Function2 {
    /**
     * Receiver slot that create fills with the MessageDependencies, and invokeSuspend casts it
     * back.
     */
    public Object input;
    public final SortDirection order;

    public LorlazaMessagesQuery(SortDirection sortDirection, Continuation continuation) {
        super(2, continuation);
        this.order = sortDirection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        LorlazaMessagesQuery continuation2 = new LorlazaMessagesQuery(this.order, continuation);
        continuation2.input = obj;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Unit-returning blocks, this passes the value of invokeSuspend, the
        // CombinedFlow, back to the caller.
        return ((LorlazaMessagesQuery) create((Continuation) obj2, (MessageDependencies) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        LorlazaMessagesFlowFactory lorlazaMessagesFlowFactory;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        MessageDependencies messageDependencies = (MessageDependencies) this.input;
        // Only ordinals 0 and 1 are handled. Ordinal 0 selects ASC with factory mode 0 and ordinal
        // 1 selects DESC with mode 1, so a direction with ordinal 1 yields the DESC query. Any
        // other ordinal throws NoWhenBranchMatchedException.
        int ordinal = this.order.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            ThreadListDao2 messageDao = messageDependencies.messageDao;
            messageDao.getClass();
            TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryCache;
            RoomSQLiteQuery query = AnalyticsEvent.of(0,
                    "\n            SELECT *\n            FROM lorlaza_messages\n            ORDER BY lorlaza_messages_sort_value DESC\n        ");
            lorlazaMessagesFlowFactory = new LorlazaMessagesFlowFactory(messageDao, query, 1);
        } else {
            ThreadListDao2 messageDao2 = messageDependencies.messageDao;
            messageDao2.getClass();
            TreeMap<Integer, RoomSQLiteQuery> treeMap2 = RoomSQLiteQuery.queryCache;
            RoomSQLiteQuery query2 = AnalyticsEvent.of(0,
                    "\n            SELECT *\n            FROM lorlaza_messages\n            ORDER BY lorlaza_messages_sort_value ASC\n        ");
            lorlazaMessagesFlowFactory = new LorlazaMessagesFlowFactory(messageDao2, query2, 0);
        }
        // The whole dependency object, not just messageDao, goes into the ClickListener from which
        // the second flow is built.
        ClickListener function = new ClickListener(messageDependencies, 28);
        LocaleProvider messageFlowFactory = new LocaleProvider(function, 28);
        return new CombinedFlow(lorlazaMessagesFlowFactory, messageFlowFactory, 0);
    }
}
