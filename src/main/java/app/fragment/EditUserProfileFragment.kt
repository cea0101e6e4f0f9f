/*
 * Lets the signed-in user edit their profile description and photo. onCreate copies the cached
 * auth state into userId, imageUrl and originalDescription, finishing the activity when there is
 * no user. onCreateView builds the form and adds a settings child fragment. onActivityCreated
 * creates the ImagePicker and, on first creation, starts the user loader. The save menu item is
 * enabled when the description differs from originalDescription or an image has been picked.
 * Selecting it starts the update loader with the trimmed description and either the picked image
 * path or its URI. After a successful update, the description is reset from the refreshed auth
 * state, and the toolbar goes dark during the update and light after it.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.tagged.LoaderManagerCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.textfield.TextInputEditText
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import app.analytics.AnalyticsScreen
import app.loading.Loader
import org.json.JSONObject
import drawables.DrawableUtils
import app.gallery.fixMeizuHintColor
import app.injection.Injection
import app.loaders.AccountUpdateLoader
import app.loaders.UserMessagingStatusLoader
import app.follow.FollowCallbacks
import app.model.AuthState
import app.model.Authenticated
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import media.ImagePicker
import app.presentation.loading.ComposeFragmentUtils
import account.cleanup.GetUserWithStatsUseCase
import account.cleanup.UserProfileUseCase
import app.home.AppInstanceInfoCache
import app.snackbar.Snackbars
import app.ui.actions.ErrorUtils
import app.header.ToolbarActivity
import app.ui.editor.BaseFragment
import java.io.File

@Suppress("LowPriorityInOverloadResolution")
class EditUserProfileFragment: BaseFragment(), View.OnClickListener, FollowCallbacks, AnalyticsScreen, MenuProvider, HasAndroidInjector
{
	// Null until onCreateView runs. populateFields checks it, but the image callbacks assert it
	// with !!.
	@JvmField
	var profileImage: ImageView? = null

	@JvmField
	var descriptionField: EditText? = null

	// Null until onCreateMenu inflates the menu. If the menu is created while loading, it stays as
	// before, so the text watcher and onPrepareMenu guard against null.
	@JvmField
	var saveMenuItem: MenuItem? = null

	// Returned by androidInjector().
	lateinit var dataHolder: DispatchingAndroidInjector<Any>
	lateinit var sessionHolder: AppInstanceInfoCache
	// Both use cases are handed to each UserMessagingStatusLoader created for loader_get_user.
	lateinit var userLoaderParams: GetUserWithStatsUseCase
	lateinit var userUpdateParams: UserProfileUseCase
	// Created in onActivityCreated. onClick, onPrepareMenu, onMenuItemSelected, onActivityResult
	// and both action getters read it and throw if they run earlier.
	lateinit var imagePicker: ImagePicker

	// The baseline that edits are compared against. It is set from the auth state by loadUserState
	// and again after a successful update.
	@JvmField
	var originalDescription: String? = null

	// Template with circle crop; the placeholder also serves as fallback and error image. Each
	// load copies it via newBuilder with its own data and target.
	lateinit var profileImageRequest: ImageRequest

	// -1 means no signed-in user, and loadUserState then finishes the activity.
	@JvmField
	var userId: Long = -1L

	// The photo URL from the auth state. populateFields loads it, and a null value shows the
	// fallback placeholder.
	@JvmField
	var imageUrl: String? = null

	override fun androidInjector(): DispatchingAndroidInjector<Any>
	{
		return dataHolder
	}

	override fun getOcularEvents(): JSONObject
	{
		return JSONObject().put("screen_name", "settings_profile")
	}

	// Both the primary and the secondary action are the same ImagePicker instance.
	override fun getPrimaryAction(): ImagePicker
	{
		return imagePicker
	}

	override fun getSecondaryAction(): ImagePicker
	{
		return imagePicker
	}

	override fun getLoaderIds(_id: Int): IntArray
	{
		// Both the user fetch and the profile update are declared as this fragment's loaders.
		return intArrayOf(R.id.loader_post_user_update, R.id.loader_get_user)
	}
	override fun onCreateView(_inflater: LayoutInflater, _parent: ViewGroup?, _savedInstanceState: Bundle?): View?
	{
		val view: View = _inflater.inflate(R.layout.fragment_advanced_user_profile_edition, _parent, false)
		val context: Context = requireContext()

		// The camera button shares onClick with the profile image; either opens the picker
		// options.
		view.findViewById<ImageView>(R.id.edit_user_profile_change_image).let { imageSwitcher ->
			imageSwitcher.setOnClickListener(this)
			imageSwitcher.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_camera_white_16dp))
		}

		profileImage = view.findViewById<ImageView>(R.id.edit_user_profile_image)
		descriptionField = view.findViewById<EditText>(R.id.edit_user_description)
		// The cast requires the layout's description field to be a TextInputEditText, or it
		// throws.
		fixMeizuHintColor(descriptionField as TextInputEditText)
		// CommentTextWatcher kind 3: save is enabled only when the description differs from the
		// original, in either direction: new text added or original text removed.
		descriptionField!!.doAfterTextChanged {
			if (saveMenuItem != null) {
				val description = if (descriptionField != null) descriptionField!!.text.toString() else null
				// With original "hi": typing "hi" disables save, "hey" enables it, and clearing to
				// "" enables it through the second clause. With a null original and empty text,
				// save stays disabled. Unlike onPrepareMenu, this check does not look at a picked
				// image.
				saveMenuItem!!.isEnabled = !TextUtils.isEmpty(description) && description != originalDescription || !TextUtils.isEmpty(originalDescription) && originalDescription != description
			}
		}

		profileImage!!.requestFocus()
		profileImage!!.setOnClickListener(this)

		// Fills the form from the values loadUserState set in onCreate.
		populateFields()

		// The settings child fragment is added when the view is created, unless one is already restored.
		if (childFragmentManager.findFragmentByTag("EditUserProfilePreferenceFragment") == null)
		{
			childFragmentManager.beginTransaction().let { transactionFragment ->
				transactionFragment.add(R.id.edit_user_profile_preference_fragment, EditProfileSettingsFragment(), "EditUserProfilePreferenceFragment")
				transactionFragment.commit()
			}
		}

		return view
	}

	override fun onActivityCreated(_savedInstanceState: Bundle?)
	{
		super.onActivityCreated(_savedInstanceState)

		// The picker gets the saved state Bundle, which is null on first creation.
		imagePicker = ImagePicker(this, _savedInstanceState, this)

		if (_savedInstanceState == null)
		{
			val args = Bundle(1)
			// Asks the loader for the logged-in user. Only the first creation starts it; a restore
			// does not.
			args.putBoolean("arg:logged_in_user", true)

			LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_user, args, loaderCallback)
		}

		// Tied to viewLifecycleOwner, so the menu provider is removed when this fragment's view is
		// destroyed.
		requireActivity().addMenuProvider(this, viewLifecycleOwner)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		// Every activity result is handed to the picker.
		imagePicker.handleActivityResult(requestCode, resultCode, data)
	}

	override fun onAttach(_context: Context)
	{
		Injection.inject(this)

		super.onAttach(_context)
	}

	override fun onClick(_view: View)
	{
		if (_view.id == R.id.edit_user_profile_image || _view.id == R.id.edit_user_profile_change_image)
		{
			imagePicker.showOptions(R.array.select_image_dialog_items)
		}
	}

	override fun onCreate(_savedInstanceState: Bundle?)
	{
		super.onCreate(_savedInstanceState)

		// Without an authenticated id, userId keeps -1 and loadUserState finishes the activity.
		val authState: AuthState = sessionHolder.getAuthState()

		if (authState.authenticatedUserId != null)
		{
			this.userId = authState.authenticatedUserId!!
		}

		loadUserState()

		val builder = ImageRequest.Builder(requireContext())
		builder.transformations(CircleCropTransformation())
		builder.placeholder(R.drawable.placeholder_user_image_96dp)
		// The fallback covers a null photo URL, and the error image covers a failed load.
		builder.fallback(R.drawable.placeholder_user_image_96dp)
		builder.error(R.drawable.placeholder_user_image_96dp)

		profileImageRequest = builder.build()
	}

	override fun onCreateMenu(_menu: Menu, _inflater: MenuInflater)
	{
		// While loading, no menu is inflated and saveMenuItem keeps its previous value.
		if (!isLoading)
		{
			_inflater.inflate(R.menu.fragment_content_editor, _menu)

			saveMenuItem = _menu.findItem(R.id.menu_validate)

			val context: Context = requireContext()

			val icon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_validate_white_24dp)

			if (icon != null)
			{
				val colorStateList: ColorStateList? = ContextCompat.getColorStateList(context, R.color.bg_validation_icon)
				// mutate() keeps the tint from affecting other users of the same drawable
				// resource.
				icon.mutate().setTintList(colorStateList)
			}

			saveMenuItem!!.icon = icon
		}
	}

	override fun onPrepareMenu(_menu: Menu)
	{
		if (this.saveMenuItem != null)
		{
			val field: EditText? = descriptionField
			val description: String? = if (field != null) field.text.toString() else null

			val saveMenuItem: MenuItem? = this.saveMenuItem
			var enable: Boolean = true

			// Save is disabled only when the text is unchanged or empty, the original is null or
			// equal to it, and no image is picked. Example: original "a", empty text, no image:
			// "a" != "" keeps save enabled.
			if (description == null || description.length <= 0 || description == originalDescription)
			{
				val original: String? = originalDescription

				if ((original == null || original == description) && !imagePicker.hasImageUri() && TextUtils.isEmpty(imagePicker.imagePath as String?))
				{
					enable = false
				}
			}

			saveMenuItem!!.isEnabled = enable
		}
	}

	override fun onMenuItemSelected(_item: MenuItem): Boolean
	{
		when (_item.itemId)
		{
			R.id.menu_validate ->
			{
				ComposeFragmentUtils.releaseViewLifecycle(this)

				// The comparison uses the untrimmed text while the sent description is trimmed.
				// For example, original "a" and text "a " differ here and send "a".
				if (descriptionField!!.text.toString() != originalDescription || imagePicker.hasImageUri() || !TextUtils.isEmpty(imagePicker.imagePath as String?))
				{
					emptyView.type = EmptyView.Type.LOADING

					applyDefaultToolbar()

					val loader = LoaderManagerCompat.getInstance(this)
					val args = Bundle(3)
					// A fixed action value read by AccountUpdateLoader.
					args.putInt("arg:action", 41107)

					args.putString("arg:description", descriptionField!!.text.toString().trim { it <= ' ' })

					// When the picker has both a path and a URI, only the path is sent.
					if (!TextUtils.isEmpty(imagePicker.imagePath as String?))
					{
						args.putString("arg:image_path", imagePicker.imagePath as String?)

					}else if (imagePicker.hasImageUri())
					{
						args.putParcelable("arg:image_uri", imagePicker.imageUri as Uri?)
					}

					loader.initLoader(R.id.loader_post_user_update, args, loaderCallback)
				}

				// The item counts as handled even when nothing changed and no request was made.
				return true
			}
		}

		return false
	}

	override fun onLoadComplete(_id: Int, _loader: Loader, _statusCode: Int, _result: Bundle?)
	{
		when (_id)
		{
			R.id.loader_get_user ->
			{
				// Whatever the status, the form is refreshed from the current auth state.
				// loadUserState may finish the activity.
				loadUserState()
				populateFields()
			}

			R.id.loader_post_user_update ->
			{
				val loader = _loader as AccountUpdateLoader

				// The light toolbar is restored for both success and error.
				applyLightToolbar()

				when (_statusCode)
				{
					// Success
					1 ->
					{
						val authState: AuthState = sessionHolder.getAuthState()

						// If the session is no longer Authenticated after the update, the screen
						// closes instead of refilling.
						if (authState is Authenticated)
						{
							originalDescription = authState.description

							descriptionField!!.setText(originalDescription)
							// Puts the cursor at the end of the restored text, or at 0 when it is
							// null.
							descriptionField!!.setSelection(if (originalDescription == null) 0 else originalDescription!!.length)

							Snackbars.showSnackbarResId(requireActivity(), -1, R.string.snackbar_user_profile_edition_saved)

						}else
						{
							activity!!.finish()
						}
					}

					else -> ErrorUtils.showErrorSnackbar(requireActivity(), _statusCode, _result, getOcularContext())
				}
			}

			else -> super.onLoadComplete(_id, _loader, _statusCode, _result)
		}
	}

	override fun onLoaderChanged(_id: Int, _loader: Loader)
	{
		when (_id)
		{
			// Neither loader needs handling when changed. Other ids go to the base class.
			R.id.loader_get_user, R.id.loader_post_user_update ->
			{
			}

			else -> super.onLoaderChanged(_id, _loader)
		}
	}

	override fun createLoaderById(_id: Int, _params: Bundle?): Loader
	{
		when (_id)
		{
			R.id.loader_post_user_update ->
			{
				return AccountUpdateLoader(requireContext(), _params)
			}

			R.id.loader_get_user ->
			{
				// The loader gets both injected use cases plus the args Bundle
				// (arg:logged_in_user).
				return UserMessagingStatusLoader(requireContext(), userLoaderParams, userUpdateParams, _params)
			}

			else -> return super.createLoaderById(_id, _params)
		}
	}

	// The title is used as image data (a URL or path string) for the profile preview, and save is
	// then enabled whatever the description says.
	override fun showTitle(_title: String?)
	{
		val builder = profileImageRequest.newBuilder()
		builder.data(_title)
		builder.target(profileImage!!)

		val request: ImageRequest = builder.build()
		Coil.imageLoader(request.context).enqueue(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun showMessage(_message: String?)
	{
		val builder = profileImageRequest.newBuilder()
		// The message is treated as a file path. A null message makes File throw.
		builder.data(File(_message))
		builder.target(profileImage!!)

		val request: ImageRequest = builder.build()
		Coil.imageLoader(request.context).enqueue(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun clearSelection()
	{

	}

	// Previews the Uri in the profile image and enables save, like showTitle and showMessage.
	override fun openLink(_link: Uri?)
	{
		val builder = profileImageRequest.newBuilder()
		builder.data(_link)
		builder.target(profileImage!!)

		val request: ImageRequest = builder.build()
		Coil.imageLoader(request.context).enqueue(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun onMenuClosed(_menu: Menu)
	{

	}

	/** The empty view shows its loading state over the form (a load or the update is running). */
	val isLoading: Boolean
		get() = isEmptyViewShown() && emptyView?.type == EmptyView.Type.LOADING

	/** While a request runs: dark navigation icon over the form background (as AccountActivationFragment's). */
	fun applyDefaultToolbar()
	{
		val activity = requireActivity() as ToolbarActivity
		val iconDrawable: Drawable? = activity.toolbar.navigationIcon

		if (iconDrawable != null)
		{
			DrawableUtils.tint(activity, iconDrawable, R.color.black_navigation_icon, true)
		}

		activity.findViewById<View>(android.R.id.content).setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_changeable_background_activity_form))
	}

	/** After the request: light navigation icon over the coloured background. */
	fun applyLightToolbar()
	{
		val activity = requireActivity() as ToolbarActivity
		val iconDrawable: Drawable? = activity.toolbar.navigationIcon

		if (iconDrawable != null)
		{
			DrawableUtils.tint(activity, iconDrawable, R.color.white_navigation_icon, false)
		}

		activity.findViewById<View>(android.R.id.content).setBackgroundResource(R.drawable.bg_small_icons_colored)
	}

	fun hasChanges(): Boolean
	{
		// Only the description counts here, not a picked image. The result is false while loading
		// or when the text is empty.
		val field: EditText? = descriptionField
		val description: String? = if (field != null) field.text.toString() else null
		return !isLoading && !TextUtils.isEmpty(description) && description != originalDescription
	}

	fun loadUserState()
	{
		// For any state other than Authenticated, userId is reset to -1. An Authenticated state
		// with no id also leaves -1. Either case finishes the host activity, and activity!! throws
		// if detached.
		val authState: AuthState = sessionHolder.getAuthState()

		if (authState is Authenticated)
		{
			imageUrl = authState.userPhotoUrl

			originalDescription = authState.description

		}else
		{
			userId = -1
		}

		if (userId == -1L)
		{
			activity!!.finish()
		}
	}

	fun populateFields()
	{
		// Skipped before onCreateView. When called from onLoadComplete after the view exists, the
		// image and text are reloaded.
		if (profileImage != null)
		{
			val builder = profileImageRequest.newBuilder()
			builder.data(imageUrl)
			builder.target(profileImage!!)

			val request: ImageRequest = builder.build()
			Coil.imageLoader(request.context).enqueue(request)
		}

		val field: EditText? = descriptionField

		if (field != null)
		{
			field.setText(originalDescription)
			// For example, original "bio" puts the cursor at 3; a null or empty original puts it
			// at 0.
			descriptionField!!.setSelection(if (TextUtils.isEmpty(originalDescription)) 0 else originalDescription!!.length)
		}
	}
}
