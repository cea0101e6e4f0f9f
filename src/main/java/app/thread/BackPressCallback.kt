/*
 * Routes back-navigation events for many screens through one OnBackPressedCallback, picking the
 * behavior from an integer kind fixed at construction and casting the stored target to the type
 * that kind expects. Kinds 0 to 12 each drive one activity or fragment: they show a confirmation
 * dialog when there is unsaved input, set an activity result, finish the activity, or pass the
 * press on. Kind 13 wraps a FragmentManager and takes part in the whole predictive-back sequence
 * of started, progressed, pressed and cancelled, reading and clearing the manager's h field across
 * those calls. Any other kind, which the lambda constructor sets as 14, invokes the stored
 * function with this callback.
 */
package app.thread

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.dialog.ConfirmationDialogFragment
import app.editor.ContentEditorActivity
import app.fragment.DealPostThreadFragment
import app.fragment.NorlaRaFragment
import app.fragment.PostFeedbackFragment
import app.keyboard.KeyboardHelper
import app.nav.ExitTransitions
import b2.O_2
import com.pelnono.apps.android.app.activity.AdvancedUserProfileEditionActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DeleteAccountActivity
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.EditKeywordActivity
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity
import com.pelnono.apps.android.app.activity.ResetUserPasswordActivity
import com.pelnono.apps.android.app.activity.SearchFiltersActivity
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.widget.EmptyView
import java.util.Collections

/**
 * A kind paired with the wrong target type only shows up when an event arrives, as a
 * ClassCastException from the cast in that branch.
 */
class BackPressCallback : OnBackPressedCallback {

  /**
   * Picks the branch in every handler; kinds 0 to 13 have their own branch in handleOnBackPressed,
   * while only 13 has code in the cancelled, progressed and started handlers.
   */
  val kind: Int
  /**
   * Its runtime type must match the kind: an activity or fragment for 0 to 12, a FragmentManager
   * for 13, and a function taking the callback for anything else.
   */
  val target: Any

  /**
   * Starts enabled, so the dispatcher delivers back presses to it as soon as it is registered.
   */
  constructor(target: Any, kind: Int) : super(true) {
    this.kind = kind
    this.target = target
  }

  /**
   * Kind 14 reaches the else branch of handleOnBackPressed, which passes this callback to the
   * function so it can reach the callback itself, for example its isEnabled flag.
   */
  constructor(onBackPressed: (OnBackPressedCallback) -> Unit, enabled: Boolean) : super(enabled) {
    this.kind = 14
    this.target = onBackPressed
  }

  /**
   * Starts disabled, so the dispatcher skips it until isEnabled is set to true.
   */
  constructor(fragmentManager: FragmentManager) : super(false) {
    this.kind = 13
    this.target = fragmentManager
  }

  /**
   * Only kind 13 reacts to a cancelled gesture; every other kind does nothing here.
   */
  override fun handleOnBackCancelled() {
    when (kind) {
      13 -> {
        val loggable = Log.isLoggable("FragmentManager", Log.DEBUG)
        val fragmentManager = target as FragmentManager
        if (loggable) {
          fragmentManager.toString()
        }
        val transitioningRecord = fragmentManager.h
        // Without a record in h, nothing is undone and only the assignment to null below runs.
        if (transitioningRecord != null) {
          transitioningRecord.s = false
          transitioningRecord.e(false)
          fragmentManager.A(true)
          fragmentManager.F()
          // any registered back stack listener fails the cast
          val listeners = fragmentManager.n.iterator()
          if (listeners.hasNext()) {
            if (listeners.next() != null) {
              throw ClassCastException()
            }
            throw NullPointerException()
          }
        }
        // Clearing h in every case means a later progressed event does nothing and a later pressed
        // event falls through to the isEnabled check.
        fragmentManager.h = null
      }
    }
  }

  /**
   * Most activity branches finish the activity unless a confirmation dialog is shown; kind 2
   * starts another activity instead, kind 11 can let the fragment consume the press, and kind 12
   * leaves the decision to a view model.
   */
  override fun handleOnBackPressed() {
    when (kind) {
      0 -> {
        val activity = target as AdvancedUserProfileEditionActivity
        // Unsaved profile edits show the confirmation dialog and keep the activity open; every
        // dialog branch here uses the same tag.
        if (activity.profileEditionFragment.hasUnsavedChanges()) {
          ConfirmationDialogFragment.newInstance(2)
            .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
          activity.finish()
        }
      }
      1 -> {
        val activity = target as ConversationActivity
        val composer = activity.conversationFragment.messageComposer
        val button = composer.toggleButton
        // While the toggle is checked, the press unchecks it and closes the toggled panel instead
        // of finishing; the next press, with the toggle unchecked, finishes the activity.
        if (button.checked) {
          button.setChecked(false)
          composer.closeToggledPanel()
        } else {
          activity.finish()
        }
      }
      2 -> {
        val activity = target as DeleteAccountActivity
        // After deletion, MainActivity starts with NEW_TASK and CLEAR_TASK, which clears the
        // existing task, so this branch does not call finish itself.
        if (activity.deleteAccountFragment.isAccountDeleted()) {
          val intent = Intent(activity, MainActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          activity.startActivity(intent)
        } else {
          activity.finish()
        }
      }
      3 -> {
        val activity = target as EditAccountSettingsActivity
        val poster = activity.accountSettingsPoster
        val array = activity.settingsFragment.settingGroupArray
        // A null settingGroupArray posts an empty list instead of skipping the post, so
        // postSettings runs before finish on every press.
        val settingGroups = if (array != null) array.groups else Collections.emptyList()
        poster.postSettings(settingGroups)
        activity.finish()
      }
      4 -> {
        val activity = target as EditKeywordActivity
        // The result is 5 when hasKeywordChanges is true and 4 otherwise, raw integers and not the
        // Activity result constants.
        activity.setResult(if (activity.hasKeywordChanges) 5 else 4)
        activity.finish()
      }
      5 -> {
        val activity = target as GroupSelectionActivity
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
      }
      6 -> {
        val activity = target as NorlaRaThreadActivity
        // The cast requires postThreadFragment to be a NorlaRaFragment for this kind; kind 7 does
        // the same with PostFeedbackFragment.
        if ((activity.postThreadFragment as NorlaRaFragment).hasUnsavedChanges()) {
          ConfirmationDialogFragment.newInstance(2)
            .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
          activity.finish()
        }
      }
      7 -> {
        val activity = target as PostFeedbackThreadActivity
        if ((activity.postThreadFragment as PostFeedbackFragment).hasUnsavedChanges()) {
          ConfirmationDialogFragment.newInstance(2)
            .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
          activity.finish()
        }
      }
      8 -> {
        val activity = target as ResetUserPasswordActivity
        val fragment = activity.resetPasswordFragment
        // RESULT_OK only when the fragment exists and its empty view has the email-sent type; a
        // null fragment or any other type gives RESULT_CANCELED, with no data intent either way.
        activity.setResult(
          if (fragment != null &&
            fragment.emptyView.type == EmptyView.Type.RESET_USER_PASSWORD_EMAIL_SENT
          ) Activity.RESULT_OK else Activity.RESULT_CANCELED,
          null
        )
        activity.finish()
      }
      9 -> {
        val activity = target as SearchFiltersActivity
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
      }
      10 -> {
        val activity = target as TextComposeActivity
        // Any typed text, even whitespace, shows the dialog; only a null or zero-length input
        // hides the keyboard and finishes.
        if (!TextUtils.isEmpty(activity.messageInput.text)) {
          ConfirmationDialogFragment.newInstance(2)
            .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
          KeyboardHelper.hide(activity.messageInput)
          activity.finish()
        }
      }
      11 -> {
        val activity = target as ContentEditorActivity
        // consumeBackPress gets the first chance; when it returns true, nothing else happens for
        // this press.
        if (!activity.editorFragment.consumeBackPress()) {
          val editor = activity.editorFragment
          if (!TextUtils.isEmpty(editor.pendingText)) {
            ConfirmationDialogFragment.newInstance(2)
              .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
          } else {
            activity.setResult(Activity.RESULT_CANCELED, null)
            ExitTransitions.prepare(activity)
            activity.finish()
          }
        }
      }
      12 -> {
        val fragment = target as DealPostThreadFragment
        // The fragment passes its unsaved-changes flag to the view model, which handles the press
        // from there.
        fragment.viewModel.onBackPressed(fragment.hasUnsavedChanges())
      }
      13 -> {
        val loggable = Log.isLoggable("FragmentManager", Log.DEBUG)
        val fragmentManager = target as FragmentManager
        if (loggable) {
          fragmentManager.toString()
        }
        // h and i are read only after A(true) has run, so any change it makes to them is visible
        // below.
        fragmentManager.A(true)
        val transitioningRecord = fragmentManager.h
        val callback = fragmentManager.i
        if (transitioningRecord != null) {
          val listeners = fragmentManager.n
          if (!listeners.isEmpty()) {
            val fragments = LinkedHashSet(FragmentManager.G(fragmentManager.h))
            for (listener in listeners) {
              // any registered back stack listener fails the cast
              if (listener != null) {
                throw ClassCastException()
              }
              val iterator = fragments.iterator()
              if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
              }
            }
          }
          // Ops whose b is null are skipped.
          for (op in fragmentManager.h.a) {
            val fragment = op.b
            if (fragment != null) {
              fragment.O = false
            }
          }
          // f gets a one-element list holding the record in h, plus 0 and 1; each returned
          // controller then has k and then c called on its own c list, in that order.
          for (controller in fragmentManager.f(ArrayList(listOf(fragmentManager.h)), 0, 1)) {
            Log.isLoggable("FragmentManager", Log.DEBUG)
            val operations = controller.c
            controller.k(operations)
            controller.c(operations)
          }
          // h is cleared before k0() runs, so k0 finds no record in it.
          fragmentManager.h = null
          fragmentManager.k0()
          if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            callback.isEnabled
            fragmentManager.toString()
          }
        } else if (callback.isEnabled) {
          Log.isLoggable("FragmentManager", Log.DEBUG)
          fragmentManager.T()
        } else {
          Log.isLoggable("FragmentManager", Log.DEBUG)
          fragmentManager.g.d()
        }
      }
      else -> {
        // Covers every kind outside 0 to 13; the unchecked cast succeeds only if target really is
        // a function taking an OnBackPressedCallback.
        @Suppress("UNCHECKED_CAST")
        (target as (OnBackPressedCallback) -> Unit).invoke(this)
      }
    }
  }

  /**
   * Progress events only act for kind 13 while a record is in h; other kinds use the default
   * implementation.
   */
  override fun handleOnBackProgressed(backEvent: BackEventCompat) {
    when (kind) {
      13 -> {
        val loggable = Log.isLoggable("FragmentManager", Log.VERBOSE)
        val fragmentManager = target as FragmentManager
        if (loggable) {
          fragmentManager.toString()
        }
        if (fragmentManager.h != null) {
          for (controller in fragmentManager.f(ArrayList(listOf(fragmentManager.h)), 0, 1)) {
            Log.isLoggable("FragmentManager", Log.VERBOSE)
            // toSet removes duplicates, so an effect shared by several operations receives each
            // progress event once, in first-seen order, together with the controller's a.
            val effects = controller.c.flatMap { operation -> operation.k }.toSet().toList()
            for (index in effects.indices) {
              effects[index].d(backEvent, controller.a)
            }
          }
          // any registered back stack listener fails the cast
          val listeners = fragmentManager.n.iterator()
          if (listeners.hasNext()) {
            if (listeners.next() != null) {
              throw ClassCastException()
            }
            throw NullPointerException()
          }
        }
      }
      else -> super.handleOnBackProgressed(backEvent)
    }
  }

  /**
   * Kind 13 calls x() and then y with a new O_2 for the manager and false when the gesture starts,
   * before any progressed, pressed or cancelled event of the same gesture.
   */
  override fun handleOnBackStarted(backEvent: BackEventCompat) {
    when (kind) {
      13 -> {
        val loggable = Log.isLoggable("FragmentManager", Log.DEBUG)
        val fragmentManager = target as FragmentManager
        if (loggable) {
          fragmentManager.toString()
        }
        fragmentManager.x()
        fragmentManager.y(O_2(fragmentManager), false)
      }
      else -> super.handleOnBackStarted(backEvent)
    }
  }
}
