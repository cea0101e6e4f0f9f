/*
 * Image button that keeps a checked flag and shows it through the drawable state. setChecked and
 * toggle change the flag and refresh the drawables, and onCreateDrawableState adds the checked
 * attribute when the flag is set. Across configuration changes the flag goes into SavedState as an
 * int after the superclass state. CheckableImageButtonSavedStateCreator reads it back in that same
 * order.
 */
package com.pelnono.apps.android.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    /**
     * Single-attribute state set that is merged into the drawable state only while the button is
     * checked.
     */
    public static final int[] CHECKED_STATE_SET;
    public boolean checked;

    static {
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Asks the superclass for one extra slot so mergeDrawableStates has room for the checked
        // attribute.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any state this class did not produce goes straight to the superclass and leaves the
        // checked flag unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        CheckableImageButton.SavedState savedState = (CheckableImageButton.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setChecked rather than the field so the drawable state is refreshed when
        // the restored value differs.
        this.setChecked(savedState.checked);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        CheckableImageButton.SavedState state = new CheckableImageButton.SavedState(super.onSaveInstanceState());
        state.checked = this.checked;
        return state;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early and skips a needless drawable refresh.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Refreshing makes the framework call onCreateDrawableState again, which adds or drops the
        // checked attribute.
        this.refreshDrawableState();
    }

    @Override
    public final void toggle() {
        this.setChecked(!this.checked);
    }

    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<CheckableImageButton.SavedState> CREATOR = new CheckableImageButtonSavedStateCreator();

        public boolean checked;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Stored as 1 or 0 after the superclass state; CheckableImageButtonSavedStateCreator
            // reads the int back at that same position.
            out.writeInt(this.checked ? 1 : 0);
        }
    }
}
