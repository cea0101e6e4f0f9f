/*
 * Passes edits of a text field on to an EditKeywordFragment, with behaviour picked by the mode
 * fixed at construction. In mode 0 it enables the host activity's delete and save buttons only
 * while the text is non-empty. In any other mode it turns the text into the fragment's
 * customTemperature. Only afterTextChanged does any work.
 */
package app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import reporting.ErrorReporter;
import com.pelnono.apps.android.app.activity.EditKeywordActivity;

public final class FieldTextWatcher implements TextWatcher {
	public final int mode;
	public final EditKeywordFragment fragment;

	public FieldTextWatcher(EditKeywordFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// mode 0 toggles the keyword activity's buttons, any other mode parses a non-negative number
		switch (mode) {
			case 0: {
				// Mode 0 needs the fragment to be hosted by an EditKeywordActivity for this cast
				// to succeed.
				EditKeywordActivity activity = (EditKeywordActivity) fragment.getActivity();
				boolean enabled = !TextUtils.isEmpty(editable);
				activity.deleteButton.setEnabled(enabled);
				activity.saveButton.setEnabled(enabled);
				break;
			}

			default: {
				if (editable == null) return;

				String tempText = editable.toString();
				if (!TextUtils.isEmpty(tempText)) {
					try {
						// The parsed value is stored first and then clamped. For example, "-5"
						// stores -5 and Math.max then leaves 0, while "12" stays 12.
						fragment.customTemperature = Math.max(0, fragment.customTemperature = Integer.valueOf(tempText));
					} catch (NumberFormatException nfe) {
						// Non-numeric text, or a number beyond int range, is reported, and
						// customTemperature keeps its previous value.
						ErrorReporter.report(nfe);
					}
				} else {
					// Cleared text resets the value to 0.
					fragment.customTemperature = 0;
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}
}
