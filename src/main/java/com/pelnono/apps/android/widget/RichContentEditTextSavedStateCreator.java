/*
 * Rebuilds a RichContentEditText.SavedState: the constructor reads the superclass state, then the
 * span array is read and copied into a new list in the same order.
 */
package com.pelnono.apps.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.apps.android.text.style.PepperSpanWithPosition;

import java.util.ArrayList;

public final class RichContentEditTextSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        RichContentEditText.SavedState state = new RichContentEditText.SavedState(source);
        state.spans = new ArrayList();

        // The SavedState class's loader is used to create the PepperSpanWithPosition entries, so
        // both must be loadable from it.
        Parcelable[] spans = source.readParcelableArray(RichContentEditText.SavedState.class.getClassLoader());
        // Each element is cast to PepperSpanWithPosition, so the array may hold nothing else.
        // Order is kept, so spans are reapplied in the order they were saved.
        for (Parcelable pepperSpan : spans) {
            PepperSpanWithPosition spanWithPosition = (PepperSpanWithPosition) pepperSpan;
            state.spans.add(spanWithPosition);
        }
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new RichContentEditText.SavedState[size];
    }
}
