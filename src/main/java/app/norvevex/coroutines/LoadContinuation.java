/*
 * Keeps the suspended state of the static ThirdPartyAuthenticatorBundle.load call: the resumed
 * result, the resume point in label, and a CodeData, a bundle and a flag saved across the
 * suspension.
 */
package app.norvevex.coroutines;

import app.auth.ThirdPartyAuthenticatorBundle;
import app.common.user.CodeData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
	public Object result;

	public int label;

	public CodeData pendingState;

	public ThirdPartyAuthenticatorBundle loader;

	public boolean flagged;

	public final ThirdPartyAuthenticatorBundle owner;

	public LoadContinuation(ThirdPartyAuthenticatorBundle thirdPartyAuthenticatorBundle, Continuation continuation) {
		super(continuation);
		this.owner = thirdPartyAuthenticatorBundle;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit of label is set and the low bits still hold the resume point.
		this.label |= Integer.MIN_VALUE;
		// load is static, so the owning bundle is passed in explicitly, with null for the value
		// argument and this object as the continuation.
		return ThirdPartyAuthenticatorBundle.load(owner, null, this);
	}
}
