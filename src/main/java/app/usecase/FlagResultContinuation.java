package app.usecase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import signals.UpdateSignal;

import kotlin.Unit;

/**
 * Suspend lambda that returns the captured flag for any UpdateSignal and rethrows a failed
 * incoming result.
 */
public final class FlagResultContinuation extends SuspendLambda implements Function2 {
   public final boolean $flag;

   public FlagResultContinuation(boolean flag, Continuation completion) {
      super(2, completion);
      this.$flag = flag;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new FlagResultContinuation(this.$flag, completion);
   }

   /**
    * Each invocation creates a new instance bound to the given completion.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      UpdateSignal signal = (UpdateSignal)scope;
      return ((FlagResultContinuation)this.create((Continuation)completion, signal)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      return Boolean.valueOf(this.$flag);
   }
}
