package app.eventstore

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.flow2.CoroutineDispatcherProvider
import app.globalcommand.GlobalCommandBinding
import app.update.InstallStateListener
import app.update.RegisterInstallListener
import app.update.UpdateCommand
import app.update.UpdateEventHandler
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The main screen's in-app update: checks Play for a flexible update when created (request 153),
 * and on each resume offers to restart into an update that has finished downloading.
 */
class AdRequestFactory(
    val activity: AppCompatActivity,
    val dispatcherProvider: CoroutineDispatcherProvider,
    val commandBinding: GlobalCommandBinding,
) {
    lateinit var appUpdateManager: AppUpdateManager

    val installListener = InstallStateListener(this)

    val eventChannel = MutableSharedFlow<UpdateCommand>()

    init {
        val commandHandler = UpdateEventHandler(this, 0)
        activity.lifecycleScope.launch {
            eventChannel.collect { command -> commandHandler(command) }
        }
        RegisterInstallListener(this)()
    }

    fun onResume() {
        val downloadedUpdateHandler = UpdateEventHandler(this, 2)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info -> downloadedUpdateHandler(info) }
    }
}
