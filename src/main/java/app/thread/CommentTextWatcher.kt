/*
 * A single TextWatcher shared by several screens, where mode decides which class target is cast to
 * and what runs after an edit. Most modes act in afterTextChanged. They refresh submit or save
 * enablement, clear input errors, query user suggestions, debounce URL validation, or enable an
 * editor's validate item. Mode 9 instead acts in onTextChanged, where it keeps a search view's
 * query, buttons and listener in step with the text. beforeTextChanged does nothing in any mode.
 * Pairing a mode with the wrong target type throws ClassCastException at the cast.
 */
package app.thread

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import app.adapters.UserSuggestionAdapter
import app.fragment.DealPostThreadFragment
import app.fragment.ChooseRecipientFragment
import app.fragment.EditUserProfileFragment
import app.fragment.ConversationFragment
import app.text.HashCombiner
import app.belraro.CheckUrlFragment
import app.ui.editor.ContentEditorFragment
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.apps.android.widget.ErrorAutoDismissalTextInputLayout
import com.pelnono.searchview.SearchView
import com.tippingcanoe.hukd.R

/**
 * [android.text.TextWatcher] shared by several screens; [mode] selects what is done
 * with [target] when its text changes.
 */
class CommentTextWatcher(val target: Any?, val mode: Int): TextWatcher{
    private fun ignoreTextEventA(editable: Editable?) {

    }

    private fun ignoreTextEventB(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventC(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventD(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventE(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventF(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventG(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventH(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventI(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventJ(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventK(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventL(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventM(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventN(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventO(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventP(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventQ(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventR(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventS(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventT(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventU(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    private fun ignoreTextEventV(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {

    }

    /**
     * Runs once per edit, after the text has changed. Each branch reads only its own target, and
     * any mode above 9 falls to the generic TextInputLayout case.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                (target as MainCommentDetailActivity).updateSubmitState()
            }

            1 -> {
                (target as CommentActions).updateSubmitEnabled()
            }

            2 -> {
                target as CheckUrlFragment
                val error = target.urlTextInputLayout.error

                // The error is cleared only while one is shown, and it is replaced with an empty
                // string rather than null.
                if (!TextUtils.isEmpty(error)) {
                    // clear the error while the user is typing
                    target.urlTextInputLayout.error = ""
                }
            }

            3 -> {
                target as EditUserProfileFragment
                // Nothing happens until the save menu item exists. A missing description field
                // counts as a null description.
                if (target.saveMenuItem != null) {
                    val description = if (target.descriptionField != null) HashCombiner.textOf(target.descriptionField!!) else null
                    // Because && binds tighter than ||, saving is enabled when a non-empty
                    // description differs from the original, or when a non-empty original differs
                    // from the text. For example, original "hi" and text "" give true, because
                    // clearing counts as a change. Both empty gives false.
                    target.saveMenuItem!!.isEnabled = !TextUtils.isEmpty(description) && description != target.originalDescription || !TextUtils.isEmpty(target.originalDescription) && target.originalDescription != description
                }
            }

            4 -> {
                target as ChooseRecipientFragment
                // Trimming drops every character up to and including space, so control characters
                // go as well as blanks.
                val username = editable.toString().trim { it <= ' ' }
                // A non-empty name is passed as arg:username with the suggestions loader id. An
                // empty name clears the suggestion list and shows the waiting-for-input empty
                // view.
                if (!TextUtils.isEmpty(username)) {
                    val args = Bundle(1)
                    args.putString("arg:username", username)
                    LoaderManager.getInstance(target).w(R.id.loader_query_user_suggestions, args, target)
                } else {
                    (target.suggestionAdapter as UserSuggestionAdapter).submitList(null)
                    target.emptyView.setType(EmptyView.Type.WAITING_FOR_INPUT)
                }

                // This check is separate from the branch above. "ab" only reaches the suggestion
                // path, while "abc" also triggers searchRecipient.
                if (username.length >= 3) {
                    target.searchRecipient(username)
                }
            }

            5 -> {
                target as ConversationFragment
                target.updateInputState()
            }

            6 -> {
                target as DealPostThreadFragment
                // Dropping any pending message 1 means only the latest text gets checked, and
                // every keystroke restarts the delay.
                target.handler.removeMessages(1)
                val urlString = editable?.toString()
                // A URL needs checking when it is longer than one character and differs from
                // productUrl, ignoring case. A null or one-character text that does not match
                // productUrl goes to the last branch.
                if (urlString != null && urlString.length > 1 && !urlString.equals(
                        target.productUrl,
                        ignoreCase = true
                    )
                ) {
                    // a new URL has to be checked
                    target.shouldRestartUrlCheck = true

                    // prepare for validation
                    target.validateUrlTextView.setText(R.string.post_deal_thread_checking_url)
                    target.validateUrlTextView.setTextColor(
                        ContextCompat.getColor(target.J0(), R.color.post_deal_thread_url_check_checking)
                    )
                    target.validateUrlIcon.visibility = View.GONE
                    target.validateUrlProgress.visibility = View.VISIBLE

                    val msg = Message()
                    msg.what = 1
                    msg.obj = urlString
                    // The URL travels in msg.obj and the handler gets it after 2000 ms unless
                    // another edit removes it first.
                    target.handler.sendMessageDelayed(msg, 2000L)
                } else if (urlString != null && urlString.equals(target.productUrl, ignoreCase = true)) {
                    // the URL was already validated, update the UI
                    LoaderManager.getInstance(target).e(R.id.loader_post_thread_url_validate)
                    target.validateUrlIcon.visibility = View.GONE
                    target.validateUrlProgress.visibility = View.GONE
                    target.validateUrlTextView.setTextColor(
                        ContextCompat.getColor(target.J0(), R.color.post_deal_thread_url_check_checking)
                    )
                    target.validateUrlTextView.setText(R.string.post_deal_thread_checking_url_already_validated)
                    // Both branches that skip a new check mark the form submittable and rebuild
                    // the options menu. The new-URL branch leaves canBeSubmitted untouched.
                    target.canBeSubmitted = true
                    target.W().invalidateOptionsMenu()
                } else {
                    // no URL to check, update the UI
                    LoaderManager.getInstance(target).e(R.id.loader_post_thread_url_validate)
                    target.validateUrlIcon.visibility = View.GONE
                    target.validateUrlProgress.visibility = View.GONE
                    target.validateUrlTextView.setTextColor(
                        ContextCompat.getColor(target.J0(), R.color.post_deal_thread_url_check_checking)
                    )
                    target.validateUrlTextView.setText(R.string.post_deal_thread_checking_url_before)
                    target.canBeSubmitted = true
                    target.W().invalidateOptionsMenu()
                }
            }

            7 -> {
                target as ContentEditorFragment
                val validateItem = target.validateItem

                validateItem?.let {
                    // Whitespace-only text keeps the validate item disabled. With no item present,
                    // nothing happens.
                    it.isEnabled = TextUtils.getTrimmedLength(target.textEditor.text) > 0
                }
            }

            8 -> {
                target as ErrorAutoDismissalTextInputLayout
                // The error is dropped only when the layout's i() check passes, an error is shown
                // and the new text is non-empty. Erasing all the text keeps the error.
                if (target.i() && !TextUtils.isEmpty(target.error) && !TextUtils.isEmpty(editable)) {
                    target.error = null
                }
            }

            // Mode 9 does nothing here, because its work runs in onTextChanged.
            9 -> {

            }

            else -> {
                // The generic case clears the error on every edit, whatever the text.
                target as TextInputLayout
                target.error = null
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (mode) {
            9 -> {
                target as SearchView

                // The query is read from the view's own text view rather than from charSequence.
                target.userQuery = target.queryTextView.text

                val empty = TextUtils.isEmpty(target.userQuery)
                val emptyQueryButton = target.emptyQueryButton
                // The clear-query button appears only when it is enabled and the query is empty.
                emptyQueryButton.visibility = if (target.emptyQueryButtonEnabled && empty) View.VISIBLE else View.GONE
                target.updateCloseButton()
                // The button can only be visible when emptyQueryButtonEnabled is true, so the
                // action area follows the button's visibility.
                target.actionArea.visibility = if ((target.actionAreaEnabled || target.emptyQueryButtonEnabled) && emptyQueryButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                // notify the query listener
                if (target.queryTextListener != null && !TextUtils.equals(charSequence, target.oldQueryText)) {
                    target.queryTextListener!!.dispatch(charSequence.toString())
                }
                // oldQueryText is updated after the comparison, so setting the same text again
                // does not notify the listener a second time.
                target.oldQueryText = charSequence.toString()
            }

            else -> {
            }
        }
    }
}
