package views

import android.app.Activity
import android.view.View

/** The activity's content root (android.R.id.content), the view a fragment's snackbars anchor to. */
fun Activity.rootOf(): View = findViewById<View>(android.R.id.content)!!
