/*
 * Copies saved form values from a Bundle into the view model's saved state handle, then rebuilds
 * the form state from that handle and emits it on the thread state flow. The writes must come
 * first, because the voucher form state is built by reading the handle.
 */
package submission.form

import android.os.Bundle
import form.state.buildDetailsFormState
import form.state.createVoucherFormState
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.thread.ThreadType
import extensions.getLongOrNull
import extensions.getParcelableCompat
import extensions.getSerializableCompat

internal suspend fun ThreadEditViewModel.restoreSavedState(saveBundle: Bundle) {
    // Absent booleans read as false, and any zero read for the four long entries is stored as
    // null, so a missing or zero time or date counts as unset.
    with(savedStateHandle) {
        set("state:has_init_once", saveBundle.getBoolean("state:has_init_once"))
        set(
            "state:thread_type",
            saveBundle.getSerializableCompat("state:thread_type", ThreadType::class.java)
        )
        set(
            "state:main_category",
            saveBundle.getParcelableCompat(
                "state:main_category",
                CategoryValueChangedTracker::class.java
            )
        )
        set(
            "state:starting_time",
            saveBundle.getLongOrNull("state:starting_time")?.takeIf { it != 0L }
        )
        set(
            "state:ending_time",
            saveBundle.getLongOrNull("state:ending_time")?.takeIf { it != 0L }
        )
        set(
            "state:starting_date_in_milliseconds",
            saveBundle.getLongOrNull("state:starting_date_in_milliseconds")
                ?.takeIf { it != 0L }
        )
        set(
            "state:ending_date_in_milliseconds",
            saveBundle.getLongOrNull("state:ending_date_in_milliseconds")
                ?.takeIf { it != 0L }
        )
        set("state:starting_date_time", saveBundle.getString("state:starting_date_time"))
        set("state:ending_date_time", saveBundle.getString("state:ending_date_time"))
        set("state:is_edition", saveBundle.getBoolean("state:is_edition"))
    }
    // The voucher state built from the handle is extended with details for the thread type and
    // edition flag before it is emitted.
    savedStateHandle
        .let { createVoucherFormState(it) }
        .let { buildDetailsFormState(it, threadType, isEdition) }
        .let { threadState.emit(it) }
}
