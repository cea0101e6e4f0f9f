package app.usecase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import signals.UpdateSignal;

import kotlin.Unit;

/**
 * Suspend lambda that ignores its UpdateSignal and returns the captured flag, rethrowing a failed
 * result first.
 */
public final class FlagContinuation extends SuspendLambda implements Function2 {
   public final boolean $flag;

   public FlagContinuation(boolean flag, Continuation completion) {
      super(2, completion);
      this.$flag = flag;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new FlagContinuation(this.$flag, completion);
   }

   /**
    * Creates a fresh instance for each call, so the captured flag is never shared state.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      UpdateSignal signal = (UpdateSignal)scope;
      return ((FlagContinuation)this.create((Continuation)completion, signal)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      return Boolean.valueOf(this.$flag);
   }
}
