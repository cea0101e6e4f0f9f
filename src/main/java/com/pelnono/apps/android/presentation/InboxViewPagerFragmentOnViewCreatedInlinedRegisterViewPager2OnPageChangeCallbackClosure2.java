/*
 * Attaches a ViewPager2 page-change callback whenever a lifecycle resumes and detaches it whenever
 * that lifecycle pauses. Both handlers reach the pager by casting the owner given at construction
 * to ViewPagerHost. That owner must implement the interface, or the cast throws
 * ClassCastException.
 */
package com.pelnono.apps.android.presentation;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import app.exploration3.ViewPagerHost;

public final class InboxViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2 implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    /**
     * The same instance has to reach both register and unregister. A callback built anew per event
     * would never be removed.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    public InboxViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(LifecycleOwner lifecycleOwner,
            ViewPager2.OnPageChangeCallback pageChangeCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.pageChangeCallback = pageChangeCallback;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        ((ViewPagerHost) this.lifecycleOwner).getViewPager().registerOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    /**
     * Each unregister pairs with the register from the preceding resume.
     */
    @Override
    public final void onPause(LifecycleOwner owner) {
        ((ViewPagerHost) this.lifecycleOwner).getViewPager().unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }
}
