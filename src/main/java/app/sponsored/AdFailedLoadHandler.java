/*
 * Coroutine body launched when an ad fails to load. It logs the placement id and error code, then
 * removes the placement from the trafficker's requested ids unless the code is 3. Finally it
 * resumes the stored continuation with Unit, so the code waiting on that ad load carries on after
 * a failure.
 */
package app.sponsored;

import app.logging.LogCategory;
import app.threaddetail2.Logger;
import kotlin.ResultKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdFailedLoadHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Continuation continuation;
    public final LoadAdError adError;
    public final String placementId;
    public final SponsoredThreadTrafficker trafficker;

    public AdFailedLoadHandler(String placementId, LoadAdError loadAdError, SponsoredThreadTrafficker trafficker, Continuation continuation, Continuation completion) {
        super(2, completion);
        this.placementId = placementId;
        this.adError = loadAdError;
        this.trafficker = trafficker;
        this.continuation = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdFailedLoadHandler(this.placementId, this.adError, this.trafficker, this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is built and its body run at once; the body never suspends, so Unit is
        // returned directly.
        AdFailedLoadHandler adFailedLoadHandler = (AdFailedLoadHandler) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        adFailedLoadHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any logging.
        ResultKt.throwOnFailure(result);
        AdError error = this.adError;
        int code = error.getCode();
        Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() Ad failed to load for " + this.placementId + " | error code: " + code, null);
        // error code 3 means no fill; the id stays requested in that case
        if (error.getCode() != 3) {
            this.trafficker.getRequestedAdIds().remove(this.placementId);
        }
        // The continuation is resumed on both paths: with code 0 the id is removed first, with
        // code 3 it is kept, and the caller resumes either way.
        this.continuation.resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
