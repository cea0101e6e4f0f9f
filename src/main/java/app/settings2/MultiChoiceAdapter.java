/*
 * Adapter for the ChannelValuesDialog list in which item 0 is a master switch: every other row is
 * enabled only while checkedStates[0] is true. It reads the checkedStates array that
 * MultiChoiceItemClickListener writes, so rebound rows show the latest clicks.
 */
package app.settings2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import app.settings2.PepperNotificationsFragment.ChannelValuesDialog;

public final class MultiChoiceAdapter extends ArrayAdapter {
    public final ChannelValuesDialog dialogState;

    public MultiChoiceAdapter(ChannelValuesDialog channelValuesDialog, Context context, int i, CharSequence[] charSequenceArr) {
        super(context, i, android.R.id.text1, charSequenceArr);
        this.dialogState = channelValuesDialog;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Agrees with isEnabled: all rows are enabled exactly when item 0 is checked.
        return this.dialogState.checkedStates[0];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        boolean z = false;
        // The cast below needs the row layout's root to be a CheckedTextView. With states {false,
        // true}, row 1 is drawn checked but disabled.
        View view2 = super.getView(i, view, viewGroup);
        ((CheckedTextView) view2).setChecked(this.dialogState.checkedStates[i]);
        if (i == 0 || this.dialogState.checkedStates[0]) {
            z = true;
        }
        view2.setEnabled(z);
        return view2;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEnabled(int i) {
        return i == 0 || this.dialogState.checkedStates[0];
    }
}
