/*
 * Lifecycle observer with no fields, so it holds no pager or callback of its own. onCreate,
 * onResume and onStop reject a null owner through Kotlin's parameter check. onDestroy and onStart
 * do nothing.
 */
package com.pelnono.presentation.extensions;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPager2ExtensionsRegisterViewPager2OnPageChangeCallbackClosure implements DefaultLifecycleObserver {
    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        throw null;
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
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }
}
