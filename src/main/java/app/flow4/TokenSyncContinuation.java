package app.flow4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.threaddetail2.Logger;

import kotlin.jvm.functions.Function2;

import images.ImageLoader;

import auth.ThirdPartyAuthenticatorBundle;

import app.dispatch.BadgeHelper;

import tasks.RequestTask;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.notification.ActivityCallbackRegistry;
import app.notification.SessionSubscription;
import app.notification.PendingRequest;
import app.notification.CommentDetailLauncher;
import app.notification.ApiHandler;
import app.notification.AppSession;
import app.notification.TokenRefresher;
import app.ui.adapters.PlaceholderShimmer;

import java.util.ArrayList;
import java.util.Iterator;

public final class TokenSyncContinuation extends SuspendLambda implements Function2 {
    public Object value;

    public TokenSyncContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        TokenSyncContinuation tokenSyncContinuation = new TokenSyncContinuation(2, continuation);
        tokenSyncContinuation.value = obj;
        return tokenSyncContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        TokenSyncContinuation tokenSyncContinuation = (TokenSyncContinuation) create((Continuation) obj2, (ConfigureIterableBasedOnUserConsentsUseCase) obj);
        Unit result = unit;
        tokenSyncContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String currentUserEmail;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConfigureIterableBasedOnUserConsentsUseCase configureIterableBasedOnUserConsentsUseCase = (ConfigureIterableBasedOnUserConsentsUseCase) this.value;
        String string = configureIterableBasedOnUserConsentsUseCase.store.preferences.getString("iterable_jwt_token_from_server", null);
        String string2 = configureIterableBasedOnUserConsentsUseCase.store.preferences.getString("iterable_user_id_from_server", null);
        if (string2 != null && string != null) {
            AppSession session = AppSession.instance;
            if (session.userId != null && session.userId.equals(string2)) {
                if (session.config.authHandler != null && string != session.authToken) {
                    session.updateAuthToken(string, false);
                }
            } else {
                session.config.getClass();
                if (session.isReady()) {
                    String packageName = session.config.packageName;
                    if (packageName == null) {
                        packageName = session.context.getPackageName();
                    }
                    new RequestTask().execute(new PendingRequest(session.email, session.userId, session.authToken, packageName, 2));
                }
                ActivityCallbackRegistry registry = session.getCallbackRegistry();
                registry.getClass();
                Logger.trace();
                ThirdPartyAuthenticatorBundle thirdPartyAuthenticatorBundle = registry.storage;
                Iterator<SessionSubscription> it = ((ArrayList<SessionSubscription>) registry.storage.listAll()).iterator();
                while (it.hasNext()) {
                    thirdPartyAuthenticatorBundle.remove(it.next());
                }
                registry.update();
                TokenRefresher refresher = session.getTokenRefresher();
                if (refresher.refreshTimer != null) {
                    refresher.refreshTimer.cancel();
                    refresher.refreshTimer = null;
                }
                BadgeHelper badgeHelper = session.badgeHelper;
                if (((ApiHandler) badgeHelper.apiHandler) == null) {
                    badgeHelper.apiHandler = new CommentDetailLauncher();
                }
                ApiHandler apiHandler = (ApiHandler) badgeHelper.apiHandler;
                ImageLoader imageLoader = (ImageLoader) badgeHelper.imageLoader;
                Context context = ((AppSession) imageLoader.target).context;
                apiHandler.reset();
                Logger.traceAt(3);
                ((AppSession) imageLoader.target).authToken = null;
                session.email = null;
                session.userId = string2;
                PlaceholderShimmer store = session.getStore();
                if (store != null) {
                    currentUserEmail = session.email;
                    ((SharedPreferences) store.store).edit().putString("iterable-email", currentUserEmail).apply();

                    String str = session.userId;
                    ((SharedPreferences) store.store).edit().putString("iterable-user-id", str).apply();

                    String str2 = session.authToken;
                    ((SharedPreferences) store.store).edit().putString("iterable-auth-token", str2).apply();
                } else {
                    Logger.reportMissingStore();
                }
                if (!session.isReady()) {
                    session.updateAuthToken((String) null, false);
                } else {
                    session.updateAuthToken(string, false);
                }
            }
            AppSession.instance.refresh();
        }
        return Unit.INSTANCE;
    }
}
