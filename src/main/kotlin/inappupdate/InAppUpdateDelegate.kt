package inappupdate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.flow2.CoroutineDispatcherProvider
import app.update.InstallStateListener
import app.update.RegisterInstallListener
import app.update.UpdateCommand
import app.update.UpdateEventHandler
import com.google.android.play.core.appupdate.AppUpdateManager
import command.GlobalCommandHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The main screen's in-app update: when created it asks Play for a flexible update (request 153)
 * and listens to its download; on each resume it offers to restart into an update that has finished
 * downloading. The steps of the flow (app.update) send their commands through [eventChannel].
 */
class InAppUpdateDelegate(
    val activity: AppCompatActivity,
    val dispatcherProvider: CoroutineDispatcherProvider,
    val commandBinding: GlobalCommandHandler,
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
