package broadcast

import dagger.android.DaggerBroadcastReceiver

/**
 * Base of the app's broadcast receivers: when a broadcast arrives, the receiver's @Inject members
 * are filled from the application's injector (dagger.android) before the subclass handles it, so
 * each subclass calls super.onReceive first.
 */
abstract class BaseBroadcastReceiver : DaggerBroadcastReceiver()
