/*
 * Handles focus changes for four unrelated targets, chosen by kind; each target is passed as
 * Object and cast per case. Kind 0 shows a PostThreadFragment's rich-text toolbar only while its
 * description has focus. Kind 1 hides the soft keyboard once no EditText in a group still holds
 * focus. Kind 2 and the default pass focus changes on to Material text-field classes.
 */
package app.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class FormFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FormFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                ((PostThreadFragment) this.target).threadFormHelper.setToolbarVisibility(hasFocus ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                EditText[] fields = (EditText[]) this.target;
                int length = fields.length;
                // Returns at the first field that still has focus. So moving focus from fields[0]
                // to fields[1] keeps the keyboard open, and it is hidden only when focus leaves
                // the whole group.
                int i = 0;
                while (i < length) {
                    if (!fields[i].hasFocus()) {
                        i++;
                    } else {
                        return;
                    }
                }
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                // getSystemService can return null, and then the keyboard is left as it is.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            }
            case 2: {
                com.google.android.material.textfield.c_2 delegate = (com.google.android.material.textfield.c_2) this.target;
                delegate.t(delegate.u());
                return;
            }
            default: {
                com.google.android.material.textfield.i delegate = (com.google.android.material.textfield.i) this.target;
                delegate.l = hasFocus;
                delegate.q();
                if (!hasFocus) {
                    delegate.t(false);
                    delegate.m = false;
                    return;
                }
                return;
            }
        }
    }
}
