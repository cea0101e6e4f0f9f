package com.pelnono.apps.android.widget;

import app.thread.CommentTextWatcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Text input layout that attaches a text watcher while an error is shown.
 */
public class ErrorAutoDismissalTextInputLayout extends TextInputLayout {

    public final CommentTextWatcher textWatcher;

    public ErrorAutoDismissalTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textWatcher = new CommentTextWatcher(this, 8);
    }

    @Override
    public void setError(CharSequence error) {
        TextView editText = this.getEditText();
        // The watcher is only added when no error is currently set, so setting a second
        // error while one is showing does not add the watcher twice.
        if (editText != null) {
            boolean clear = TextUtils.isEmpty(error);
            CommentTextWatcher watcher = this.textWatcher;
            if (clear) {
                editText.removeTextChangedListener(watcher);
            } else if (TextUtils.isEmpty(this.getError())) {
                editText.addTextChangedListener(watcher);
            }
        }
        // The superclass call runs last so getError above still reflects the previous error.
        super.setError(error);
    }
}
