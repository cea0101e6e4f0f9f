package ui

import android.app.Activity
import android.view.ViewGroup

/** The activity's content container (android.R.id.content): the root snackbars and dialogs of a screen attach to. */
fun contentViewGroup(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)
