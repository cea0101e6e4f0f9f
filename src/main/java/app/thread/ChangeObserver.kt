/*
 * Handles lifecycle Observer changes with one of three branches chosen by kind, each casting
 * owner, argument and the changed value to the types that branch expects. Kind 0 holds back intent
 * handling until a consent state allows it, kind 1 feeds a paged list into an adapter, and any
 * other kind reacts to a global command effect.
 */
package app.thread

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.adapter.PagedItemsAdapter
import app.common.navigation.Navigator
import app.consent.ConsentBase
import belraro.state.GlobalCommandEffect
import app.fragment.DealPostThreadFragment
import app.pagedlist.PagedListFragment
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity

class ChangeObserver : Observer<Any?> {

  val kind: Int
  val owner: Any?
  val argument: Any?

  constructor(kind: Int, owner: Any?, argument: Any?) {
    this.kind = kind
    this.owner = owner
    this.argument = argument
  }

  override fun onChanged(change: Any?) {
    when (kind) {
      0 -> {
        val userPrivacySelections = change as ConsentBase?
        val savedState = argument as Bundle?
        val activity = owner as AndroidNotificationDispatchActivity

        // Only a start without saved state acts; when a Bundle is present, the change is ignored.
        if (savedState == null) {
          val intent = activity.intent

          // A null or non-Accepted state defers the intent: the handling is stored in
          // pendingIntentHandler, and the privacy screen starts for a result under request code
          // 20443.
          if (userPrivacySelections !is ConsentBase.Accepted) {
            activity.pendingIntentHandler = { activity.handleIntent2(intent) }

            val privacyIntent = Intent(activity.baseContext, UserZalleTorActivity::class.java)
            privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            privacyIntent.putExtra(
              "com.pelnono.presentation.extra:ONLY_SHOW_NOTIFICATIONS_PERMISSION_SCREEN",
              false
            )

            activity.startActivityForResult(privacyIntent, 20443)
          } else {
            // Accepted handles the intent at once and then finishes, unless the activity is
            // already finishing.
            activity.handleIntent2(intent)

            if (!activity.isFinishing) {
              activity.finish()
            }
          }
        }
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        val pagedList = change as PagedList<Any>?
        val fragment = owner as PagedListFragment
        val adapter = argument as PagedItemsAdapter

        // rememberIfAtStart runs before submitList, so the check sees the list as it was before
        // the new data arrives.
        fragment.stayOnStartOfTheRecyclerViewAdapterDataObserver.rememberIfAtStart()
        adapter.submitList(pagedList)
      }
      else -> {
        val globalEffect = change as GlobalCommandEffect?
        val fragment = owner as DealPostThreadFragment

        // Navigate needs argument to be a Navigator, Refresh reloads the thread data, and any
        // other effect, including null, is ignored.
        if (globalEffect is GlobalCommandEffect.Navigate) {
          (argument as Navigator).navigate(globalEffect.destination)
        } else if (globalEffect is GlobalCommandEffect.Refresh) {
          fragment.loadThreadData()
        }
      }
    }
  }
}
