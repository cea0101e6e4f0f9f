package cylelia;

import androidx.lifecycle.LiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that OnboardingCoroutine launches on the main thread: the view model's list shows
 * the welcome's own paged list (data) in place of the one shown.
 */
public final class LorlazaSourceSwitcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LorlazaViewModel this$0;
  public final LiveData $data;

  public LorlazaSourceSwitcher(LorlazaViewModel viewModel, LiveData data, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
    this.$data = data;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new LorlazaSourceSwitcher(this.this$0, this.$data, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((LorlazaSourceSwitcher) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    this.this$0.switchSource(this.$data);
    return Unit.INSTANCE;
  }
}
