/*
 * Lets the signed-in user change either their email address or their password, with the mode read
 * from the "arg:edit_type" argument in onCreate. onViewCreated sets up three text fields (current
 * password, new value, confirmation) for that mode and registers the fragment as their
 * TextWatcher. Each edit invalidates the options menu, and onPrepareMenu enables the validate item
 * only while the required fields are non-blank. Tapping validate checks the values, then starts an
 * AccountUpdateLoader with a bundle of action code and values. onLoadComplete finishes the
 * activity on result code 1 and otherwise shows an error snackbar.
 */
package app.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.loader.app.LoaderManager
import org.json.JSONObject
import app.display.ColorAttribute
import app.analytics.AnalyticsScreen
import drawables.DrawableUtils
import app.home.AppInstanceInfoCache
import app.ui.keyboard.KeyboardUtils
import app.loaders.AccountUpdateLoader
import app.model.AuthState
import app.model.Authenticated
import dagger.android.support.AndroidSupportInjection
import app.snackbar.Snackbars
import app.loading.Loader
import app.text.StringUtils
import app.ui.actions.ErrorUtils
import app.ui.editor.BaseFragment
import app.window.SystemBars
import app.viewmodel.ViewModelFactory
import app.util.Utils
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

/**
 * The fragment is its own TextWatcher and MenuProvider, so this one instance is attached to all
 * three fields and to the activity's menu host.
 */
class EditAccountInfoFragment : BaseFragment(), TextWatcher, AnalyticsScreen,
    MenuProvider {

    //region members variables

    var validateMenuItem: MenuItem? = null
    /**
     * Read back only through the adapterFactory getter below.
     */
    var screenTracker: ViewModelFactory? = null
    /**
     * onViewCreated reads the auth state from this with !!, so it has to be non-null by the time
     * the view is created.
     */
    var editAccountViewModel: AppInstanceInfoCache? = null
    /**
     * Shown only in password mode, but onPrepareMenu and onMenuItemSelected read it in both modes;
     * it is null until onViewCreated assigns it.
     */
    var currentPasswordField: EditText? = null

    // 57344: email address, 57345: password
    var editType = 0
    /**
     * Assigned in onViewCreated; onMenuItemSelected dereferences it with !!, so it must not be
     * used before the view exists.
     */
    var confirmNewValueField: EditText? = null
    var newValueField: EditText? = null

    //endregion

    override fun getLoaderIds(id: Int): IntArray {
        // Only the account-update loader is handled by this fragment.
        return intArrayOf(R.id.loader_post_user_update)
    }

    //region BaseFragmentImplementation

    override fun getOcularEvents() : JSONObject {
        val params = JSONObject()
        // Any edit type other than 57344, including an unknown one, is reported as
        // "settings_password".
        params.put("screen_name", if (editType == 57344) "settings_email" else "settings_password")
        return params
    }

    override fun createLoaderById(id: Int, args: Bundle?): Loader {
        when (id) {
            // The args bundle is the one built in onMenuItemSelected, holding the action code and
            // the entered values.
            R.id.loader_post_user_update -> return AccountUpdateLoader(getContext(), args)
            else -> return super.createLoaderById(id, args)
        }
    }

    override fun onLoadComplete(id: Int, loader: Loader, resultCode: Int, data: Bundle?) {
        when (id) {
            R.id.loader_post_user_update -> {
                val updateLoader = loader as AccountUpdateLoader?
                hideLoading()
                when (resultCode) {
                    // Result code 1 closes the whole activity; every other code is passed, with
                    // the returned data, to ErrorUtils to build the snackbar.
                    1 -> requireActivity().finish()
                    else -> {
                        hideLoading()
                        ErrorUtils.showErrorSnackbar(requireActivity(), resultCode, data, this.ocularContext)
                    }
                }
            }

            else -> super.onLoadComplete(id, loader, resultCode, data)
        }
    }

    override fun onLoaderChanged(id: Int, loader: Loader) {
        when (id) {
            // Changes to the update loader need no handling here; only completion matters.
            R.id.loader_post_user_update -> {}
            else -> super.onLoaderChanged(id, loader)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Invalidating the menu makes the system call onPrepareMenu again, which recomputes
        // whether validate is enabled from the current field contents.
        requireActivity().invalidateOptionsMenu()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not implemented
    }

    val adapterFactory: ViewModelFactory?
        get() = screenTracker

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not implemented
    }

    override fun onMenuClosed(menu: Menu) {
        // Not implemented
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Nothing is inflated while the empty view is visible, and validateMenuItem then keeps its
        // previous value (null on the first call).
        if (!isScrollable()) {
            inflater.inflate(R.menu.fragment_edit_user_account_info, menu)
            this.validateMenuItem = menu.findItem(R.id.menu_validate)

            val context = requireContext()
            val icon = DrawableUtils.getDrawable(context, R.drawable.ic_validate_white_24dp)

            if (icon != null) {
                val iconStateList: ColorStateList? =
                    ContextCompat.getColorStateList(context!!, R.color.bg_validation_icon)
                // The drawable is mutated before tinting, so the tint does not spread to other
                // users of the same shared drawable state.
                val mutatedIcon = icon.mutate()
                // The icon colour then follows whichever view states R.color.bg_validation_icon
                // defines, such as the item's enabled state.
                mutatedIcon.setTintList(iconStateList)
            }

            validateMenuItem!!.setIcon(icon)
        }
    }

    fun isScrollable(): Boolean {
        val emptyView: View? = this.emptyView
        // Returns true only when an empty view exists and is currently VISIBLE.
        return emptyView != null && (emptyView.visibility == View.VISIBLE)
    }

    override fun onPrepareMenu(menu: Menu) {
        if (validateMenuItem != null) {
            val currentPassword = currentPasswordField?.let { Utils.textOf(it) }
            // The current password only matters in password mode. For example, in email mode an
            // empty current-password field still leaves this true.
            val enabled = !(editType == 57345 && StringUtils.isBlank(currentPassword))
            val newValue = newValueField?.let { Utils.textOf(it) }
            val confirmNewValue = confirmNewValueField?.let { Utils.textOf(it) }
            // For example, in password mode with current "secret1", new "abc" and confirmation ""
            // the item is disabled, because the confirmation is blank.
            validateMenuItem!!.setEnabled(
                enabled && !StringUtils.isBlank(newValue) && !StringUtils.isBlank(confirmNewValue)
            )
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.menu_validate) {
            KeyboardUtils.hideKeyboard(this)

            val currentPassword = Utils.textOf(currentPasswordField!!)
            val newValue = Utils.textOf(newValueField!!)
            val confirmNewValue = Utils.textOf(confirmNewValueField!!)
            // TextUtils.equals compares the two strings exactly, so case and spaces must match.
            val valuesMatch = TextUtils.equals(newValue, confirmNewValue)
            // The length rule applies only in password mode, where both the current and the new
            // value need at least 6 characters. Current "abc123" (6) with new "abcde" (5) fails.
            // The confirmation is not measured, but it must equal the new value.
            val minLength = !(editType == 57345 && (currentPassword.length < 6 || newValue.length < 6))

            if (valuesMatch && minLength) {
                emptyView.type = EmptyView.Type.LOADING
                showLoading()

                val args: Bundle
                // Only the two known edit types build a bundle; any other value throws, although
                // onViewCreated already finishes the activity for unknown types.
                when (editType) {
                    57344 -> {
                        args = Bundle(2)
                        args.putInt("arg:action", 41106)
                        args.putString("arg:email_address", newValue)
                    }

                    57345 -> {
                        args = Bundle(3)
                        args.putInt("arg:action", 41105)
                        args.putString("arg:current_password", currentPassword)
                        args.putString("arg:new_password", newValue)
                        args.putString("arg:new_password_confirmation", confirmNewValue)
                    }

                    else -> {
                        throw IllegalArgumentException("Unsupported edit type!")
                    }
                }

                val loaderManager = LoaderManager.getInstance(this)
                // The update starts only when no loader with this id exists; if one is already
                // present, the tap sends nothing.
                if (loaderManager.getLoader<Any>(R.id.loader_post_user_update) == null) {
                    loaderManager.initLoader(R.id.loader_post_user_update, args, loaderCallback)
                }
            } else if (!valuesMatch) {
                Snackbars.showSnackbarResId(
                    requireActivity(),
                    0,
                    if (editType == 57344) R.string.snackbar_error_emails_do_not_match else R.string.snackbar_error_passwords_do_not_match
                )
            } else {
                // Reached only in password mode with matching values, since the length rule is
                // always true in email mode.
                Snackbars.showSnackbarResId(requireActivity(), 0, R.string.snackbar_error_passwords_too_short)
            }

            // Returning true consumes the validate tap; the false below leaves other items to
            // other menu providers.
            return true
        }

        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger-android expects for support fragments,
        // so the injected fields exist before any lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; a missing key yields 0,
        // which matches neither known edit type.
        editType = requireArguments().getInt("arg:edit_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        return inflater.inflate(R.layout.fragment_edit_user_account_info, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val context: Context = activity.getBaseContext()
        val window = activity.getWindow()
        // Light system-bar icons are requested only when the activity is not in night mode.
        SystemBars.applySystemBarColors(
            window, activity, false, !(SystemBars.isNightMode(requireActivity())), ColorAttribute(
                R.attr.colorBackgroundOld
            ), ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper
        )
        val authState: AuthState = this.editAccountViewModel!!.getAuthState()
        var currentAddressView: TextView? = null

        // Calling finish does not stop this method, so the fields below are still set up even when
        // the activity is closing.
        if (authState is Authenticated) {
            if (editType == 57344) {
                currentAddressView =
                    view.findViewById(R.id.edit_account_info_current_email_address)
                val email: String? = authState.email

                if (email != null) {
                    // The current address row is made visible only when the authenticated state
                    // carries a non-null email.
                    currentAddressView!!.setText(authState.email)
                    currentAddressView.setVisibility(View.VISIBLE)
                }
            } else if (editType == 57345) {
                // nothing to do
            } else {
                // Unknown edit type
                activity.finish()
            }
        } else {
            // No authenticated user
            activity.finish()
        }

        // This text view's message is chosen per mode further down.
        val additionalInfoField = view.findViewById<TextView>(R.id.edit_account_info_additional_info)

        this.newValueField = view.findViewById<EditText>(R.id.edit_account_info_new_value)
        this.currentPasswordField =
            view.findViewById<EditText>(R.id.edit_account_info_current_password)
        // The current-password field and both new-value fields refresh the menu on each change.
        this.currentPasswordField!!.addTextChangedListener(this)
        this.newValueField!!.addTextChangedListener(this)

        this.confirmNewValueField =
            view.findViewById<EditText>(R.id.edit_account_info_confirm_new_value)
        this.confirmNewValueField!!.addTextChangedListener(this)

        // Any type other than 57344 takes the password setup, including an unknown type whose
        // activity was already told to finish.
        if (this.editType == 57344) {
            activity.setTitle(R.string.activity_title_edit_user_email)
            additionalInfoField.setText(R.string.edit_user_profile_additional_info_email_address)
            this.newValueField!!.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            this.newValueField!!.setHint(R.string.edit_user_profile_new_email_address_hint)
            this.confirmNewValueField!!.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            this.confirmNewValueField!!.setHint(R.string.edit_user_profile_confirm_new_email_address_hint)

            val icon = DrawableUtils.getDrawable(context, R.drawable.ic_envelope_24dp)

            if (icon != null) {
                DrawableUtils.tint(
                    context,
                    icon,
                    R.color.edit_account_info_item_icon, true
                )

                // currentAddressView is non-null only in email mode for an authenticated user, so
                // the safe call skips it otherwise.
                currentAddressView?.setCompoundDrawablesWithIntrinsicBounds(
                    icon,
                    null,
                    null,
                    null
                )
                // The same tinted drawable instance is set as the start drawable on every field in
                // this mode.
                newValueField!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                confirmNewValueField!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        } else {
            // The current-password field is shown only in password mode; both masked input types
            // below hide what is typed.
            currentPasswordField!!.setVisibility(View.VISIBLE)
            activity.setTitle(R.string.activity_title_edit_user_password)
            additionalInfoField.setText(R.string.edit_user_profile_additional_info_password)
            currentPasswordField!!.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            newValueField!!.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            newValueField!!.setHint(R.string.edit_user_profile_new_password_hint)
            confirmNewValueField!!.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            confirmNewValueField!!.setHint(R.string.edit_user_profile_confirm_new_password_hint)

            val icon = DrawableUtils.getDrawable(context, R.drawable.ic_lock)

            if (icon != null) {
                DrawableUtils.tint(
                    context,
                    icon,
                    R.color.edit_account_info_item_icon, true
                )

                currentPasswordField!!.setCompoundDrawablesWithIntrinsicBounds(
                    icon,
                    null,
                    null,
                    null
                )
                newValueField!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                confirmNewValueField!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }

        // The provider is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again with a new view.
        activity.addMenuProvider(this, viewLifecycleOwner)
    }

    //endregion
}
