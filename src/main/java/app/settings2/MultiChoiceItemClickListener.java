/*
 * Toggles the clicked entry of the dialog's shared checkedStates and its row, then sets changed.
 * Clicking item 0 also acts on the rest: turning it off clears every other state and unchecks and
 * disables the visible rows, while turning it on re-enables them.
 */
package app.settings2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import android.widget.ListView;

import app.settings2.PepperNotificationsFragment.ChannelValuesDialog;

import androidx.appcompat.app.AlertDialog;

public final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelValuesDialog dialogState;
    public final AlertDialog dialogHolder;

    public MultiChoiceItemClickListener(ChannelValuesDialog channelValuesDialog, AlertDialog alertDialog) {
        this.dialogState = channelValuesDialog;
        this.dialogHolder = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ChannelValuesDialog snoozeNotificationDialogState = this.dialogState;
        // z2 is the new state, the opposite of the stored one.
        boolean z2 = !snoozeNotificationDialogState.checkedStates[i];
        if (i == 0) {
            if (!z2) {
                int length = snoozeNotificationDialogState.checkedStates.length;
                int index = 1;
                while (index < length) {
                    snoozeNotificationDialogState.checkedStates[index] = false;
                    index++;
                }
            }
            ListView alertController$RecycleListView = this.dialogHolder.getListView();
            int count = alertController$RecycleListView.getChildCount();
            // Child views cover only visible rows, so position 1 sits at child index 1 minus the
            // first visible position; with first visible 0 the loop starts at child 1, and with
            // first visible 3 it starts at 0.
            int childIndex = Math.max(0, 1 - alertController$RecycleListView.getFirstVisiblePosition());
            while (childIndex < count) {
                CheckedTextView checkedTextView = (CheckedTextView) alertController$RecycleListView.getChildAt(childIndex);
                if (!z2) {
                    snoozeNotificationDialogState.checkedStates[i] = false;
                    checkedTextView.setChecked(false);
                }
                checkedTextView.setEnabled(z2);
                childIndex++;
            }
        }
        snoozeNotificationDialogState.checkedStates[i] = z2;
        ((CheckedTextView) view).setChecked(z2);
        // changed is set on every click, even when a second click restores the original state.
        snoozeNotificationDialogState.changed = true;
    }
}
