package app.signup

import android.widget.CompoundButton

/**
 * The regulation checkbox's listener: a change of the box clears the error shown on it, as the
 * text prompts clear theirs when the text changes (SingleTextFieldFragment).
 */
class RegulationCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.error = null
    }
}
