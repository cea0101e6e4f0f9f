/*
 * Vertical, non-reversed linear layout manager that takes its context from a
 * RecyclerScrollController and turns off predictive item animations. A smooth scroll goes straight
 * to the requested adapter position through a plain LinearSmoothScroller.
 */
package com.pelnono.androidcommontools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.RecyclerScrollController;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class RecyclerViewContainerDelegateOnViewCreatedClosure extends LinearLayoutManager {

    public final RecyclerScrollController delegate;

    public RecyclerViewContainerDelegateOnViewCreatedClosure(final RecyclerScrollController delegate) {
        // The delegate is read here, before it is stored, so a null delegate fails at
        // construction.
        super(delegate.getContext(), RecyclerView.VERTICAL, false);
        this.delegate = delegate;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        final Context context = this.delegate.getContext();

        // A new scroller is built for each call from the delegate's current context and aimed at
        // position i.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(i);
        startSmoothScroll(scroller);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
