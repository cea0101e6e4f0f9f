package submission.form

import androidx.lifecycle.SavedStateHandle

/** Keeps [value] under [key], so the form gets it back after process death. */
internal fun SavedStateHandle.saveState(value: Any?, key: String) {
    set(key, value)
}
