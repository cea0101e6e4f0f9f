/*
 * Assembles an onboarding card from resources: a circle-cropped avatar, a message formatted with
 * the platform name, a subtitle and a confirm button. The card is wrapped in a SublistPager, and a
 * PagedList of page size 1 is built over it. Results are delivered on the main thread executor and
 * fetched on the IO executor. The list goes into a fresh MutableLiveData, which is passed to
 * LorlazaSourceSwitcher, launched on the main dispatcher. Each run builds a new card and a new
 * LiveData.
 */
package cylelia;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;



import java.util.Collections;

import app.display.CropCircleTransform;

import app.display.FormattedString;

import app.display.ImageResource;

import app.display.RegularItem;

import app.display.ResourceId;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.paging2.SublistPager;

import app.threaddetail2.FrozenListsKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import com.tippingcanoe.hukd.R;

import emptystate.CustomState;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.List;

import androidx.paging.PagedList;

import presentation.threadlist.ClickListenerFactory;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Builds a one-item paged list holding the onboarding card. It then starts LorlazaSourceSwitcher
 * with that holder on the view model scope.
 */
public final class OnboardingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LorlazaViewModel this$0;

  public OnboardingCoroutine(LorlazaViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new OnboardingCoroutine(this.this$0, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((OnboardingCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    // MutableLiveData.setValue must be called on the main thread, so this body expects to run
    // there.
    MutableLiveData data$iv = new MutableLiveData();
    LorlazaViewModel $this$onboarding_u24lambda_u2d13 = this.this$0;
    // Calling getClass only forces a null check on the view model before it is used.
    $this$onboarding_u24lambda_u2d13.getClass();
    ImageResource leadingImage$iv = new ImageResource(R.drawable.avatar_lorlaza_152dp, CropCircleTransform.INSTANCE, null, null);
    // The message takes one format argument, the platform_name string, given as a resource id in a
    // frozen one-item list.
    FormattedString mainMessage$iv = new FormattedString(R.string.fragment_lorlaza_onboarding_text, FrozenListsKt.toFrozenList(Collections.singletonList(new ResourceId(R.string.platform_name))));
    ResourceId subtitle$iv = new ResourceId(R.string.fragment_lorlaza_onboarding_subtext);
    ResourceId confirmButtonTitle$iv = new ResourceId(R.string.fragment_lorlaza_onboarding_button);
    final int i = 0;
    // The button calls LorlazaViewModel.onOnboardingCompleted on this view model.
    ClickListenerFactory confirmListener$iv = new ClickListenerFactory(i, $this$onboarding_u24lambda_u2d13, LorlazaViewModel.class, "onOnboardingCompleted", "onOnboardingCompleted()V", i, 16);
    RegularItem confirmButton$iv = new RegularItem(confirmButtonTitle$iv, confirmListener$iv);
    List dataSource$iv = Collections.singletonList(new CustomState(leadingImage$iv, mainMessage$iv, subtitle$iv, confirmButton$iv));
    SublistPager pagerFactory$iv = new SublistPager(dataSource$iv);
    PagedList.Config.Builder builder$iv = new PagedList.Config.Builder();
    // Placeholders are off, and page size, initial load and prefetch are all 1, so the single card
    // comes in one fetch. Max size 10 meets the paging rule that it be at least pageSize plus
    // twice prefetchDistance, 1 + 2 = 3.
    builder$iv.setEnablePlaceholders(false);
    builder$iv.setInitialLoadSizeHint(1);
    builder$iv.setPageSize(1);
    builder$iv.setPrefetchDistance(1);
    builder$iv.setMaxSize(10);
    // The paged list is put into data before the switcher is launched, so the switcher always sees
    // it populated.
    // The paging library reads the one page at once, on its IO executor, while this (main) thread waits.
    data$iv.setValue(new PagedList.Builder(pagerFactory$iv, builder$iv.build()).setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor()).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build());
    CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope($this$onboarding_u24lambda_u2d13);
    $this$onboarding_u24lambda_u2d13.dispatcher.getClass();
    CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
    // Launched with CoroutineStart.DEFAULT on Dispatchers.Main, so the switcher is dispatched
    // rather than run inline. It is cancelled with the view model scope when the view model is
    // cleared.
    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LorlazaSourceSwitcher($this$onboarding_u24lambda_u2d13, data$iv, null));
    return Unit.INSTANCE;
  }
}
