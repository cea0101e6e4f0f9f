/*
 * Refreshes a thread list once, the first time the given lifecycle reaches resumed, and then stops
 * listening. The resume handler detaches the observer first, then refreshes the fragment with its
 * own current list parameters. Every other callback only checks its owner or does nothing.
 */
package com.pelnono.presentation.thread;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import threadlist.ThreadListFragment;

public final class ThreadListFragmentOnViewCreatedInlinedRunOnceOnResumeClosure implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final ThreadListFragment threadListFragment;

    public ThreadListFragmentOnViewCreatedInlinedRunOnceOnResumeClosure(LifecycleOwner lifecycleOwner, ThreadListFragment threadListFragment) {
        this.lifecycleOwner = lifecycleOwner;
        this.threadListFragment = threadListFragment;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Removal comes before the refresh, so the refresh runs only once even if it throws. It
        // works only when the observer was added to this owner's lifecycle.
        this.lifecycleOwner.getLifecycle().removeObserver(this);
        ThreadListFragment threadListFragment = this.threadListFragment;
        ThreadListFragment.refresh$default(threadListFragment, threadListFragment.threadListParams, true, 4);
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
    }
}
