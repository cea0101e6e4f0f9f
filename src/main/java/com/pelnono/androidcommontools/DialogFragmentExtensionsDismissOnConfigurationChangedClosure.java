/*
 * Dismisses a bottom-sheet dialog fragment the first time its lifecycle starts, and then runs an
 * optional callback. Only onStart does real work: it detaches the observer, dismisses the fragment
 * and then invokes the callback. Some other handlers only run Kotlin's null check on the owner.
 */
package com.pelnono.androidcommontools;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentExtensionsDismissOnConfigurationChangedClosure implements DefaultLifecycleObserver {
    /**
     * Serves both as the lifecycle that onStart detaches from and as the fragment it dismisses.
     * The observer must be added to this fragment's own lifecycle. If it is added elsewhere, the
     * removal does nothing and the dismissal repeats on every later start.
     */
    public final DialogFragment dialogFragment;
    /**
     * May be null, in which case onStart dismisses without notifying anyone.
     */
    public final Function0<Unit> onDismissCallback;

    public DialogFragmentExtensionsDismissOnConfigurationChangedClosure(
            BottomSheetDialogFragment bottomSheetDialogFragment,
            Function0<Unit> function0) {
        this.dialogFragment = bottomSheetDialogFragment;
        this.onDismissCallback = function0;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Runs only once: stop observing, then dismiss the dialog and notify the caller.
        DialogFragment dialogFragment = this.dialogFragment;
        dialogFragment.getLifecycle().removeObserver(this);
        dialogFragment.dismiss();
        Function0<Unit> function0 = this.onDismissCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
