package app.push

import android.content.Context
import app.ui.widgets.isPlayServicesAvailable
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** This install's push identifiers, awaited from Firebase (the suspend bodies app/feed/json's resume frames re-enter). */
object InstallationTokens {
    /** The Firebase installation id; a null [installations] means the default instance. */
    @JvmStatic
    suspend fun awaitInstallationId(installations: FirebaseInstallations?): String =
        (installations ?: FirebaseInstallations.getInstance()).id.await()

    /** The FCM registration token, or "" without asking when Play services are unavailable on [context]. */
    @JvmStatic
    suspend fun awaitFcmToken(messaging: FirebaseMessaging?, context: Context?): String {
        if (context != null && !context.isPlayServicesAvailable) return ""
        return (messaging ?: FirebaseMessaging.getInstance()).token.await()
    }
}
