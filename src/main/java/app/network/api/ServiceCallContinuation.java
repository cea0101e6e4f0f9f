/*
 * Holds the suspended state of MssuRemoteDataStore.fetchMssu: the sign-up or login arguments, the
 * API and store it works with, the resumed result and its progress flags.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public AuthApi authApi;
    public MssuRemoteDataStore service;
    public MssuRemoteDataStore previousService;
    public Boolean acceptRegulation;
    public String email;
    public String username;
    public String password;
    public String appleAuthCode;
    public String facebookToken;
    public String ocularContext;
    public String googleToken;
    public Object result;
    public int stateFlags;
    public String firebaseInstanceId;
    public String currentScreen;
    public final MssuRemoteDataStore owner;

    public ServiceCallContinuation(MssuRemoteDataStore mssuRemoteDataStore, Continuation continuation) {
        super(continuation);
        this.owner = mssuRemoteDataStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Save the resumed value before re-entering, so fetchMssu can find it on this object.
        this.result = result;
        // high bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // The null argument is a placeholder; the state needed to continue travels in this
        // continuation.
        return this.owner.fetchMssu(null, this);
    }
}
