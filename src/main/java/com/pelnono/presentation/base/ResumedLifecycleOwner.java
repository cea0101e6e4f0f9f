/*
 * Gives LiveData observers an owner that is active only while an outer lifecycle is resumed. The
 * class observes the outer registry and moves a private registry to STARTED when the outer one
 * resumes, and back to CREATED when it pauses. LiveData treats observers at STARTED or above as
 * active, so they receive values only between those events. The outer destroy then removes them.
 */
package com.pelnono.presentation.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public final class ResumedLifecycleOwner implements LifecycleOwner, DefaultLifecycleObserver {
    public final LiveData liveDataToClean;
    public final LifecycleRegistry lifecycleRegistry;

    public ResumedLifecycleOwner(LifecycleRegistry lifecycleRegistry, LiveData liveData) {
        Intrinsics.checkNotNullParameter(liveData, "liveDataToClean");
        this.liveDataToClean = liveData;
        // This is a fresh registry owned by this object. The parameter with the same name is the
        // outer registry, which the next line observes.
        this.lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.addObserver(this);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Removes only the observers bound to this owner. Observers registered with other owners
        // stay.
        this.liveDataToClean.removeObservers(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }
}
