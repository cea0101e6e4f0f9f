/*
 * Coroutine body that takes an ItemsProvider and submits its items to the given DelegateAdapter.
 * invoke takes the provider first and the continuation second. It builds a copy that holds the
 * provider in value and runs the body on that copy.
 */
package app.adapter.delegates;

import lang.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function2;

import app.banner2.ItemsProvider;
import app.flow.check.CoroutineSingletons;
import app.list.DelegateAdapter;
import app.ui.common.AppUtils;

public final class ProfileUpdateContinuation extends SuspendLambda implements Function2 {
    public final DelegateAdapter adapter;
    /**
     * Set only in create; the body casts it to ItemsProvider.
     */
    public Object value;

    public ProfileUpdateContinuation(DelegateAdapter delegateAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = delegateAdapter;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ProfileUpdateContinuation profileUpdateContinuation = new ProfileUpdateContinuation(adapter, continuation);
        profileUpdateContinuation.value = obj;
        return profileUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The order is reversed here: create takes the continuation first and the value second.
        ProfileUpdateContinuation profileUpdateContinuation = (ProfileUpdateContinuation) create((Continuation) obj2, (ItemsProvider) obj);
        Unit result = unit;
        profileUpdateContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // The provider's items go to the adapter in one submitList call.
        adapter.submitList(((ItemsProvider) this.value).getItems());
        return Unit.INSTANCE;
    }
}
