package app.usecase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import signals.UpdateSignal;

import kotlin.Unit;

/**
 * Suspend lambda that returns the captured flag whatever the signal, after rethrowing a failed
 * result.
 */
public final class FlagValueContinuation extends SuspendLambda implements Function2 {
   public final boolean $flag;

   public FlagValueContinuation(boolean flag, Continuation completion) {
      super(2, completion);
      this.$flag = flag;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new FlagValueContinuation(this.$flag, completion);
   }

   /**
    * A new instance is created for each call and bound to its completion.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      UpdateSignal signal = (UpdateSignal)scope;
      return ((FlagValueContinuation)this.create((Continuation)completion, signal)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      return Boolean.valueOf(this.$flag);
   }
}
