package app.ui.editor

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.loader.app.LoaderManager
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.apps.android.widget.EmptyView
import app.fragment.EditorActionDispatcher
import app.ui.actions.ClickHandler
import app.presentation.loading.ComposeFragmentUtils
import app.presentation.loading.HashCombiner

abstract class EmailFormFragment : BaseFragment() {
    var submitButton: Button? = null
    var emailField: EditText? = null
    var emailLayout: TextInputLayout? = null

    abstract fun getErrorMessageResId(): Int

    abstract fun getLoaderId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views must be assigned by the subclass before this runs, or the non-null assertions
        // throw.
        emailField!!.setOnEditorActionListener(EditorActionDispatcher(this, 2))
        submitButton!!.setOnClickListener(ClickHandler(this, 7))
    }

    final override fun getLoaderIds(loaderCount: Int): IntArray {
        return intArrayOf(getLoaderId())
    }

    /**
     * Only this fragment's own loader id is accepted; any other id throws.
     */
    final override fun showLoadingState(loaderId: Int) {
        if (loaderId != getLoaderId()) {
            throw IllegalArgumentException("Unknown loader id: $loaderId")
        } else {
            placeholderSource.setType(EmptyView.Type.LOADING)
            showProgress()
            return
        }
    }

    companion object {
        @JvmStatic
        fun submitEmail(fragment: EmailFormFragment) {
            ComposeFragmentUtils.releaseViewLifecycle(fragment)
            val emailAddress: String = HashCombiner.trimmedText(fragment.emailField)
            if (TextUtils.isEmpty(emailAddress)) {
                fragment.emailLayout!!.setError(fragment.getString(fragment.getErrorMessageResId()))
            } else {
                fragment.showProgress()
                val arguments = Bundle(1)
                arguments.putString("arg:email_address", emailAddress)
                LoaderManager.getInstance(fragment).initLoader(
                    fragment.getLoaderId(),
                    arguments, fragment.sessionManager
                )
            }
        }
    }
}
