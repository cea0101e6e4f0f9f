/*
 * Reacts to only two lifecycle events, resume and pause. It reaches the pager through the owner
 * given at construction, not through the owner each event passes in. That stored owner must
 * implement ViewPagerHost, or the cast in either handler throws ClassCastException. onCreate and
 * onStop only null-check their argument, and the remaining handlers are empty.
 */
package com.pelnono.presentation.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import app.exploration3.ViewPagerHost;

/**
 * Registers the page callback on each resume and unregisters it on each pause, so the two calls
 * stay balanced for the owner's lifetime.
 */
public final class MainViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2 implements DefaultLifecycleObserver {
    /**
     * Cast on every resume and pause. getViewPager is called each time rather than cached, so on
     * pause it must return the pager used on resume, or the unregister misses the callback.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Kept as one instance, because unregister finds the callback by the same object that register
     * added.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    public MainViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(LifecycleOwner lifecycleOwner, ViewPager2.OnPageChangeCallback pageChangeCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.pageChangeCallback = pageChangeCallback;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Null owner throws before the cast and the registration.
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
     * Unlike onResume, this handler has no null check and never reads owner.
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
