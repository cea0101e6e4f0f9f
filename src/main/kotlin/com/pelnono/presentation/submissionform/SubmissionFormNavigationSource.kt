package com.pelnono.presentation.submissionform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the user opened the submission form from; [value] is the analytics form of it.
 */
@Parcelize
enum class SubmissionFormNavigationSource(val value: String) : Parcelable {
    NONE("none"),
    PROFILE("profile"),
    SHARE_INTENT("share_intent"),
    DESTINATION("destination"),
    SUBMIT_SCREEN("submit_screen"),
    THREAD_DETAIL("thread_detail"),
    WHATS_NEW("whats_new")
}
