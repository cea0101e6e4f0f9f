package app.usecase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging2.Failure;
import app.state.DefaultError;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import app.database.LorlazaRepository;
import app.database.MessageProducerFlow;

import dispatch.DispatcherHolder;

import kotlinx.coroutines.flow.Flow;
import flows.FlowUtils;

import kotlin.jvm.functions.Function1;

import reminders.ReminderFlow;

import results.ResultUtils;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

/**
 * One class with two bodies chosen by classId: 0 delays through the dispatcher, any other value
 * observes reminders as a flow.
 */
public final class TimeoutAction extends SuspendLambda implements Function1 {
   public final int $r8$classId;
   public final UserRemoteStoreImpl owner;
   public final long timeoutMillis;

   public TimeoutAction(UserRemoteStoreImpl owner, long timeoutMillis, Continuation completion, int classId) {
      super(1, completion);
      this.$r8$classId = classId;
      this.owner = owner;
      this.timeoutMillis = timeoutMillis;
   }

   /**
    * Copies keep the same classId, so the chosen body is kept; an unknown id behaves like 1.
    */
   @Override
   public final Object invoke(Object completion) {
      switch(this.$r8$classId) {
      case 0:
         return (new TimeoutAction(this.owner, this.timeoutMillis, (Continuation)completion, 0)).invokeSuspend(Unit.INSTANCE);
      default:
         return (new TimeoutAction(this.owner, this.timeoutMillis, (Continuation)completion, 1)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      long timeout = this.timeoutMillis;
      UserRemoteStoreImpl store = this.owner;
      switch(this.$r8$classId) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultUtils.throwOnFailure(result);
         return store.dispatcher.delay(timeout);
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultUtils.throwOnFailure(result);
         LorlazaRepository repository = store.dispatcher;
         repository.getClass();
         Flow flow;
         // The flow is collected on the background dispatcher.
         try {
            ReminderFlow reminders = repository.source.observe(timeout);
            Flow producer = FlowUtils.fromProducer(new MessageProducerFlow(reminders, repository, 0));
            repository.dispatchers.getClass();
            flow = FlowUtils.flowOn(producer, DispatcherHolder.background);
         } catch (CancellationException e) {
            throw e;
         } catch (Throwable e) {
            // Any other failure is emitted as a flow holding the error instead of being thrown.
            Failure failure = new Failure(new DefaultError(e, 2));
            flow = new ReminderFlow(failure, 1);
         }
         return flow;
      }
      }
   }
}
