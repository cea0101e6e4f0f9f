package com.pelnono.androidcommontools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.RecyclerScrollController;

import v2.y_2;

public final class RecyclerViewContainerDelegateOnViewCreatedClosure extends LinearLayoutManager {

    public final RecyclerScrollController delegate;

    /**
     * The super(1) argument sets the vertical orientation. Scrolling needs the delegate's context,
     * so the delegate must not be null.
     */
    public RecyclerViewContainerDelegateOnViewCreatedClosure(final RecyclerScrollController delegate) {
        super(1);
        this.delegate = delegate;
    }

    @Override
    public final void H0(RecyclerView recyclerView, int i) {
        final Context context = this.delegate.context;

        // A new scroller is built on every call and aimed at the adapter position i before the
        // scroll starts.
        y_2 scroller = new com.google.android.material.datepicker.y_2(context, 1);
        scroller.a = i;
        I0(scroller);
    }

    @Override
    public final boolean J0() {
        return false;
    }
}
