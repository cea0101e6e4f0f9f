/*
 * When the service connects, calls P on the client's a field cast to b_2, ignoring
 * RemoteException, then publishes the client in the companion object. Under the shared lock it
 * creates a session from that client only if none exists, so later connections keep the first
 * session.
 */
package app.login.dialog

import android.content.ComponentName
import android.os.RemoteException
import b.b_2
import u.h_2
import u.m_2
import u.n_2
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : m_2() {
  override fun onCustomTabsServiceConnected(name: ComponentName, client: h_2) {
    try {
      (client.a as b_2).P()
    } catch (e: RemoteException) {
    }
    CustomTabsConnection.client = client

    connectionLock.lock()
    if (session == null) {
      session = CustomTabsConnection.client?.b(null)
    }
    connectionLock.unlock()
  }

  override fun onServiceDisconnected(componentName: ComponentName) {
  }

  companion object {
    @JvmField val connectionLock = ReentrantLock()

    @JvmField var client: h_2? = null
    @JvmField var session: n_2? = null
  }
}
