/*
 * Binds a ViewPager2 page-change callback to a lifecycle through only two events: resume registers
 * the callback and pause unregisters it. In both cases the pager comes from the constructor's
 * owner cast to ViewPagerHost, not from the owner each event supplies. Any owner that doesn't
 * implement that interface makes both handlers throw ClassCastException.
 */
package com.pelnono.presentation.exploration;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import app.exploration3.ViewPagerHost;

public final class ExplorationThreadListViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2
        implements DefaultLifecycleObserver {
    /**
     * The owner is read on every resume and pause. getViewPager must return the same pager both
     * times, or the callback stays registered.
     */
    public final LifecycleOwner lifecycleOwner;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    public ExplorationThreadListViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(LifecycleOwner lifecycleOwner,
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
     * Unlike onResume, this handler never reads or null-checks owner.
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
