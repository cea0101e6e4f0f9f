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
import androidx.loader.app.LoaderManager
import com.google.android.material.textfield.TextInputEditText
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import app.analytics.AnalyticsScreen
import app.collections.CollectionUtils
import app.color.ColorResolver
import app.common.CommonUtils
import app.content.BaseLoader
import org.json.JSONObject
import app.drawable.DrawableUtils
import app.gallery.fixMeizuHintColor
import app.holder.ModeHolder
import app.image.ImageRequest
import app.image.ImageRequestBuilder
import app.imageloader.ImageLoader
import app.injection.BundleUtils
import app.loaders.AccountUpdateLoader
import app.loaders.UserLoader
import app.media.ImagePickerCallbacks
import app.model.AuthState
import app.model.Authenticated
import app.network.RequestData
import app.options.ImageOptions
import app.picker.ImagePicker
import app.presentation.loading.ComposeFragmentUtils
import app.repository.UserRepository
import app.repository.UserSettingsRepository
import app.session.SessionHolder
import app.thread.CommentTextWatcher
import app.threaddetail2.ThreadDetailUtils
import app.transform.CircleCrop
import app.transform.ImageTransformation
import app.ui.actions.ErrorUtils
import app.ui.editor.BaseFragment
import java.io.File

@Suppress("LowPriorityInOverloadResolution")
class EditUserProfileFragment: BaseFragment(), View.OnClickListener, ImagePickerCallbacks, AnalyticsScreen, MenuProvider
{
	@JvmField
	var profileImage: ImageView? = null

	@JvmField
	var descriptionField: EditText? = null

	@JvmField
	var saveMenuItem: MenuItem? = null

	lateinit var dataHolder: RequestData
	lateinit var sessionHolder: SessionHolder
	lateinit var userLoaderParams: UserRepository
	lateinit var userUpdateParams: UserSettingsRepository
	lateinit var imagePicker: ImagePicker

	@JvmField
	var originalDescription: String? = null

	lateinit var profileImageRequest: ImageRequest

	@JvmField
	var userId: Long = -1L

	@JvmField
	var imageUrl: String? = null

	override fun getRequestData(): RequestData?
	{
		return dataHolder
	}

	override fun getOcularEvents(): JSONObject
	{
		return JSONObject().put("screen_name", "settings_profile")
	}

	override fun getPrimaryAction(): ImagePicker
	{
		return imagePicker
	}

	override fun getSecondaryAction(): ImagePicker
	{
		return imagePicker
	}

	override fun getLoaderIds(_id: Int): IntArray?
	{
		return intArrayOf(R.id.loader_post_user_update, R.id.loader_get_user)
	}
	override fun onCreateView(_inflater: LayoutInflater, _parent: ViewGroup?, _savedInstanceState: Bundle?): View?
	{
		val view: View = _inflater.inflate(R.layout.fragment_advanced_user_profile_edition, _parent, false)
		val context: Context? = context

		view.findViewById<ImageView>(R.id.edit_user_profile_change_image).let { imageSwitcher ->
			imageSwitcher.setOnClickListener(this)
			imageSwitcher.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_camera_white_16dp))
		}

		profileImage = view.findViewById<ImageView>(R.id.edit_user_profile_image)
		descriptionField = view.findViewById<EditText>(R.id.edit_user_description)
		// This cast requires the layout's description field to be a TextInputEditText.
		fixMeizuHintColor(descriptionField as TextInputEditText)
		descriptionField!!.addTextChangedListener(CommentTextWatcher(this, 3))

		profileImage!!.requestFocus()
		profileImage!!.setOnClickListener(this)

		populateFields()

		// The settings child fragment is added each time the view is created.
		childFragmentManager.beginTransaction().let { transactionFragment ->
			transactionFragment.add(R.id.edit_user_profile_preference_fragment, EditProfileSettingsFragment(), "EditUserProfilePreferenceFragment")
			transactionFragment.commit()
		}

		return view
	}

	override fun onActivityCreated(_savedInstanceState: Bundle?)
	{
		super.onActivityCreated(_savedInstanceState)

		// The picker is rebuilt with the saved state on every activity creation, so a pending
		// selection survives recreation.
		imagePicker = ImagePicker(this, _savedInstanceState, ModeHolder(this))

		// The user is fetched only on first creation; a recreated LoaderManager delivers the
		// existing result again.
		if (_savedInstanceState == null)
		{
			val args = Bundle(1)
			args.putBoolean("arg:logged_in_user", true)

			LoaderManager.getInstance(this).initLoader(R.id.loader_get_user, args, sessionManager)
		}

		requireActivity().addMenuProvider(this, viewLifecycleOwner)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		imagePicker.handleActivityResult(requestCode, resultCode, data)
	}

	override fun onAttach(_context: Context)
	{
		BundleUtils.inject(this)

		super.onAttach(_context)
	}

	override fun onClick(_view: View)
	{
		if (_view.id == R.id.edit_user_profile_image)
		{
			imagePicker.showOptions(R.array.select_image_dialog_items)
		}
	}

	override fun onCreate(_savedInstanceState: Bundle?)
	{
		super.onCreate(_savedInstanceState)

		val authState: AuthState = sessionHolder.getCurrentState()

		// A null session user id leaves userId at -1, and loadUserState then finishes the
		// activity.
		if (authState.userId != null)
		{
			this.userId = authState.userId!!
		}

		loadUserState()

		val builder = ImageRequestBuilder(requireContext())
		builder.transformations = ImageOptions.toImmutable(CollectionUtils.toList(arrayOf<ImageTransformation>(CircleCrop())))
		builder.placeholder(R.drawable.placeholder_user_image_96dp)
		builder.fallback(R.drawable.placeholder_user_image_96dp)
		builder.error(R.drawable.placeholder_user_image_96dp)

		profileImageRequest = builder.build()
	}

	override fun onCreateMenu(_menu: Menu, _inflater: MenuInflater)
	{
		if (!isLoading)
		{
			_inflater.inflate(R.menu.fragment_content_editor, _menu)

			saveMenuItem = _menu.findItem(R.id.menu_validate)

			val context: Context? = context

			val icon: Drawable? = DrawableUtils.getDrawable(context, R.drawable.ic_validate_white_24dp)

			if (icon != null)
			{
				val colorStateList: ColorStateList? = ColorResolver.getColorStateList(context, R.color.bg_validation_icon)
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
			val description: String? = if (field != null) CommonUtils.textOf(field) else null

			val saveMenuItem: MenuItem? = this.saveMenuItem
			var enable: Boolean = true

			// Save stays enabled when the description is non-empty and differs from the original.
			// Otherwise it is disabled only if the description also matches the original (or there
			// is none) and no image was picked by URI or path.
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

				// Submits only if the text changed or an image was picked. Otherwise the item is
				// consumed and nothing is sent.
				if (CommonUtils.textOf(descriptionField!!) != originalDescription || imagePicker.hasImageUri() || !TextUtils.isEmpty(imagePicker.imagePath as String?))
				{
					emptyView.type = EmptyView.Type.LOADING

					applyDefaultToolbar()

					val loader = LoaderManager.getInstance(this)
					val args = Bundle(3)
					args.putInt("arg:action", 41107)

					// Leading and trailing characters at or below a space (whitespace and control
					// characters) are trimmed before sending.
					args.putString("arg:description", descriptionField!!.text.toString().trim { it <= ' ' })

					// A file path takes priority over a content URI; at most one image source is
					// sent.
					if (!TextUtils.isEmpty(imagePicker.imagePath as String?))
					{
						args.putString("arg:image_path", imagePicker.imagePath as String?)

					}else if (imagePicker.hasImageUri())
					{
						args.putParcelable("arg:image_uri", imagePicker.imageUri as Uri?)
					}

					loader.initLoader(R.id.loader_post_user_update, args, sessionManager)
				}

				return true
			}
		}

		return false
	}

	override fun onLoadFinished(_id: Int, _loader: BaseLoader, _statusCode: Int, _result: Bundle)
	{
		when (_id)
		{
			R.id.loader_get_user ->
			{
				loadUserState()
				populateFields()
			}

			R.id.loader_post_user_update ->
			{
				val loader = _loader as AccountUpdateLoader

				applyLightToolbar()

				when (_statusCode)
				{
					// Success
					1 ->
					{
						// On success the saved description becomes the new baseline so hasChanges
						// and the menu state compare against it. If the session is no longer
						// authenticated, the screen closes instead.
						val authState: AuthState = sessionHolder.getCurrentState()

						if (authState is Authenticated)
						{
							originalDescription = authState.description

							descriptionField!!.setText(originalDescription)
							descriptionField!!.setSelection(if (originalDescription == null) 0 else originalDescription!!.length)

							ThreadDetailUtils.showSnackbarResId(activity, -1, R.string.snackbar_user_profile_edition_saved)

						}else
						{
							activity!!.finish()
						}
					}

					else -> ErrorUtils.showErrorSnackbar(activity, _statusCode, _result, ocularContext)
				}
			}

			else -> super.onLoadFinished(_id, _loader, _statusCode, _result)
		}
	}

	override fun onLoaderReset(_id: Int, _loader: BaseLoader)
	{
		when (_id)
		{
			R.id.loader_get_user, R.id.loader_post_user_update ->
			{
			}

			else -> super.onLoaderReset(_id, _loader)
		}
	}

	override fun onCreateLoader(_id: Int, _params: Bundle?): BaseLoader
	{
		when (_id)
		{
			R.id.loader_post_user_update ->
			{
				return AccountUpdateLoader(context, _params)
			}

			R.id.loader_get_user ->
			{
				return UserLoader(context, userLoaderParams, userUpdateParams, _params)
			}

			else -> return super.onCreateLoader(_id, _params)
		}
	}

	// showTitle, showMessage and openLink receive the picked image as a URL string, a file path
	// and a URI. Each one previews the image in the avatar and enables save.
	override fun showTitle(_title: String?)
	{
		val builder = ImageRequestBuilder(profileImageRequest)
		builder.data = _title
		builder.into((profileImage))

		val request: ImageRequest = builder.build()
		ImageLoader.get(request.context).load(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun showMessage(_message: String?)
	{
		val builder = ImageRequestBuilder(profileImageRequest)
		builder.data = File(_message)
		builder.into((profileImage))

		val request: ImageRequest = builder.build()
		ImageLoader.get(request.context).load(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun clearSelection()
	{

	}

	override fun openLink(_link: Uri?)
	{
		val builder = ImageRequestBuilder(profileImageRequest)
		builder.data = _link
		builder.into((profileImage))

		val request: ImageRequest = builder.build()
		ImageLoader.get(request.context).load(request)

		val item: MenuItem? = saveMenuItem

		if (item != null)
		{
			item.isEnabled = true
		}
	}

	override fun onMenuClosed(_menu: Menu)
	{

	}

	fun hasChanges(): Boolean
	{
		val field: EditText? = descriptionField
		val description: String? = if (field != null) CommonUtils.textOf(field) else null
		// Only description edits count here; a picked image alone does not count as a change.
		return !isLoading && !TextUtils.isEmpty(description) && description != originalDescription
	}

	fun loadUserState()
	{
		val authState: AuthState = sessionHolder.getCurrentState()

		if (authState is Authenticated)
		{
			imageUrl = authState.userPhotoUrl

			originalDescription = authState.description

		}else
		{
			userId = -1
		}

		// The screen needs a logged-in user; an unauthenticated state or unknown id closes the
		// host activity.
		if (userId == -1L)
		{
			activity!!.finish()
		}
	}

	fun populateFields()
	{
		if (profileImage != null)
		{
			val builder = ImageRequestBuilder(profileImageRequest)
			builder.data = imageUrl
			builder.into((profileImage))

			val request: ImageRequest = builder.build()
			ImageLoader.get(request.context).load(request)
		}

		val field: EditText? = descriptionField

		if (field != null)
		{
			field.setText(originalDescription)
			// Places the cursor at the end of the restored text, or at 0 when the text is empty.
			descriptionField!!.setSelection(if (TextUtils.isEmpty(originalDescription)) 0 else originalDescription!!.length)
		}
	}
}
