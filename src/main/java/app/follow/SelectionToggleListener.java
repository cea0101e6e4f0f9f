/*
 * Base click handler for formatting buttons over an EditText. It orders the selection so that
 * start ≤ end, then calls toggleAtCursor for a caret or empty text and toggleRange for a real
 * selection. The returned value becomes the clicked Checkable's checked state.
 */
package app.follow;

import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

public abstract class SelectionToggleListener implements View.OnClickListener {

    public final Object target;

    public SelectionToggleListener(Object target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int start;
        int end;
        boolean result;
        EditText editText = (EditText) this.target;
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // A backward selection reports its start after its end; e.g. 9 and 4 become start 4 and
        // end 9.
        if (selectionStart > selectionEnd) {
            start = selectionEnd;
            end = selectionStart;
        } else {
            start = selectionStart;
            end = selectionEnd;
        }
        if ((editText.getText().length() == 0) || (start == end)) {
            result = toggleAtCursor(start);
        } else {
            result = toggleRange(start, end);
        }
        ((Checkable) view).setChecked(result);
    }

    public abstract boolean toggleAtCursor(int index);

    public abstract boolean toggleRange(int start, int end);
}
