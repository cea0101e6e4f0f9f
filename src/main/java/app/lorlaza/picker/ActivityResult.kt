/*
 * Bundles an activity result's activity, request and result codes, and optional intent.
 */
package app.lorlaza.picker

import android.app.Activity
import android.content.Intent

data class ActivityResult(val activity: Activity, val requestCode: Int, val resultCode: Int, val data: Intent?)
