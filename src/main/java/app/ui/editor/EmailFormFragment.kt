/*
 * A base fragment for a one-field email form. Both the keyboard action and the submit button call
 * submitEmail, which hides the keyboard and trims the address. An empty address shows the subclass
 * error on the input layout. Otherwise the address becomes the argument of the subclass loader,
 * which starts behind a loading empty view. The field, layout and button must be assigned before
 * onViewCreated, which asserts them non-null.
 */
package app.ui.editor

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.loader.app.LoaderManager
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.apps.android.widget.EmptyView
import app.ui.keyboard.KeyboardUtils

abstract class EmailFormFragment : BaseFragment() {
    @JvmField var submitButton: Button? = null
    @JvmField var emailField: EditText? = null
    @JvmField var emailLayout: TextInputLayout? = null

    abstract fun getErrorMessageResId(): Int

    abstract fun getLoaderId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes every editor action, not only the done action.
        emailField!!.setOnEditorActionListener { _, _, _ -> submitEmail(this); true }
        submitButton!!.setOnClickListener { submitEmail(this) }
    }

    /**
     * Only the subclass id is declared, and onBeforeLoad rejects any other id.
     */
    final override fun getLoaderIds(loaderCount: Int): IntArray {
        return intArrayOf(getLoaderId())
    }

    final override fun onBeforeLoad(loaderId: Int) {
        if (loaderId != getLoaderId()) {
            throw IllegalArgumentException("Unknown loader id: $loaderId")
        } else {
            emptyView!!.type = EmptyView.Type.LOADING
            showEmptyView()
            return
        }
    }

    companion object {
        @JvmStatic
        fun submitEmail(fragment: EmailFormFragment) {
            KeyboardUtils.hideKeyboard(fragment)
            val emailAddress: String = fragment.emailField!!.text.toString().trim()
            if (TextUtils.isEmpty(emailAddress)) {
                // The error stays on the layout until something else clears it.
                fragment.emailLayout!!.setError(fragment.getString(fragment.getErrorMessageResId()))
            } else {
                fragment.showEmptyView()
                val arguments = Bundle(1)
                arguments.putString("arg:email_address", emailAddress)
                // The address is passed under "arg:email_address" in the loader arguments.
                LoaderManager.getInstance(fragment).initLoader(
                    fragment.getLoaderId(),
                    arguments, fragment.loaderCallback
                )
            }
        }
    }
}
