/*
 * Shows a success popover on the thread detail screen from a coroutine. invoke makes a fresh copy
 * through create and runs invokeSuspend at once. That call builds a DefaultSuccessPopover from a
 * title string, a message string, a drawable and a colour resource. It wraps the popover in
 * ShowPopover and then a GlobalCommand, and sets the command on the view model's events live data.
 * Nothing is captured except the view model, and the body does not suspend.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import com.tippingcanoe.hukd.R;
import app.common.navigation.ShowPopover;
import app.display.DefaultSuccessPopover;
import app.display.ColorResource;
import app.display.ImageResource;
import app.display.ResourceId;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowKeywordSavedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel this$0;

    public ShowKeywordSavedCoroutine(ThreadDetailViewModel threadDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch carries only the view model.
        return new ShowKeywordSavedCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowKeywordSavedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Throws if the coroutine was resumed with a failure, so no popover is shown after an
        // error.
        ResultKt.throwOnFailure(obj);

        // Title and message are fixed resources, with the popover's default icon and colour.
        this.this$0.getEventsLiveData().setValue(new GlobalCommand(new ShowPopover(new DefaultSuccessPopover(new ResourceId(R.string.popover_keyword_saved_title), new ResourceId(R.string.popover_keyword_saved_message), new ImageResource(R.drawable.ic_mascot_thumbs_up_48dp, null, null, null), new ColorResource(R.color.success_stable)))));
        return Unit.INSTANCE;
    }
}
