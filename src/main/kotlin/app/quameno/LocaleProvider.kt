package app.quameno

import android.app.Activity

/**
 * Hands the Sign in with Apple page's web client the activity it ends with the page's result.
 */
class LocaleProvider(val activity: Activity)
