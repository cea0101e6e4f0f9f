/*
 * Keeps a ViewPager2 page-change callback attached only while a lifecycle is resumed. Each resume
 * registers it on the pager of the stored owner, and each pause unregisters it from that pager.
 * The stored owner, not the owner passed to each event, is cast to ViewPagerHost. It must
 * implement that interface, or either handler throws ClassCastException.
 */
package com.pelnono.apps.android.presentation;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import app.exploration3.ViewPagerHost;

public final class AuthenticatedUserProfileViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2
        implements DefaultLifecycleObserver {
    /**
     * getViewPager is called afresh on every event rather than cached. For the unregister to find
     * the callback, it must return on pause the same pager it returned on resume.
     */
    public final LifecycleOwner lifecycleOwner;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;

    public AuthenticatedUserProfileViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(LifecycleOwner lifecycleOwner,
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
     * Undoes the registration from onResume, so the callback gets no page events while the owner
     * is paused.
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
