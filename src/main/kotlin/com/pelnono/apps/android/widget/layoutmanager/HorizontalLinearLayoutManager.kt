package com.pelnono.apps.android.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A horizontal linear layout manager whose scrolling can be turned off ([scrollingEnabled]). */
class HorizontalLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    var scrollingEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean = scrollingEnabled && super.canScrollHorizontally()
}
