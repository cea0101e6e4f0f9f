/*
 * Shows the outcome of an account activation request and, on success, the activated user's name,
 * type icon and photo. A hash code comes from the fragment arguments on first creation, or from
 * saved state after recreation. It is handed to the single loader, which builds a
 * UserActivationLoader. That loader is started only on first creation, so a recreated fragment
 * does not start it again. The loader callbacks dispatch on its id: onBeforeLoad shows the loading
 * state, and onLoadComplete either fills the result views or hands the status to ErrorUtils. The
 * toolbar is dark over the form background while loading and light over the coloured background
 * after success.
 */
package app.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.loader.app.LoaderManager
import app.analytics.AnalyticsScreen
import androidx.core.content.ContextCompat
import app.loading.Loader
import org.json.JSONObject
import drawables.DrawableUtils
import coil.Coil
import drawable.CompoundDrawableTarget
import drawable.DrawablePosition
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.injection.Injection
import app.loaders.UserActivationLoader
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.network.api.AuthUserRemoteStoreImpl
import app.ui.actions.ErrorUtils
import app.ui.editor.BaseFragment
import com.pelnono.apps.android.app.activity.AccountActivationActivity
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

@Suppress("LowPriorityInOverloadResolution")
class AccountActivationFragment: BaseFragment(), AnalyticsScreen, HasAndroidInjector
{
	// The view references are assigned in onViewCreated. Being lateinit, any access before that,
	// such as a load completing with no view, throws.
	lateinit var resultText: TextView
	lateinit var usernameText: TextView
	lateinit var userImage: ImageView
	lateinit var okButton: Button

	// Returned by androidInjector(), so it must be assigned before that is called. onAttach runs
	// Injection.inject before anything else.
	lateinit var androidInjector: DispatchingAndroidInjector<Any>
	// Passed as the third argument of every UserActivationLoader this fragment creates.
	lateinit var loaderParams: AuthUserRemoteStoreImpl

	// A shared template with circle crop and placeholder or error images, but no data or target.
	// Each success copies it and adds the photo path and the ImageView, so the template itself is
	// never enqueued.
	lateinit var userImageRequest: ImageRequest

	// Null if the key is missing from the arguments or state Bundle. It is passed on to the loader
	// unchanged either way.
	@JvmField
	var hashCode: String? = null

	override fun androidInjector(): DispatchingAndroidInjector<Any>
	{
		return androidInjector
	}

	override fun getOcularEvents(): JSONObject
	{
		return JSONObject().put("screen_name", "activation_validated")
	}

	override fun onCreate(_savedInstanceState: Bundle?)
	{
		super.onCreate(_savedInstanceState)

		// First creation reads "arg:hash_code" from the arguments. A restore reads
		// "state:hash_code", which onSaveInstanceState writes.
		hashCode = if (_savedInstanceState == null)
		{
			// Throws if the fragment was created without an arguments Bundle.
			arguments!!.getString("arg:hash_code")

		}else
		{
			_savedInstanceState.getString("state:hash_code")
		}

		// Built here rather than per load, because requireContext is valid once the fragment is
		// attached.
		val builder = ImageRequest.Builder(requireContext())
		builder.transformations(CircleCropTransformation())
		builder.placeholder(R.drawable.placeholder_user_image_96dp)
		builder.error(R.drawable.placeholder_user_image_96dp)

		userImageRequest = builder.build()
	}

	override fun getLoaderIds(_id: Int): IntArray
	{
		// The same single id is returned whatever _id is passed.
		return intArrayOf(R.id.loader_post_user_activate)
	}

	override fun onCreateView(_inflater: LayoutInflater, _parent: ViewGroup?, _savedInstanceState: Bundle?): View?
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return _inflater.inflate(R.layout.fragment_account_activation, _parent, false)
	}

	override fun onViewCreated(_view: View, _savedInstanceState: Bundle?)
	{
		super.onViewCreated(_view, _savedInstanceState)

		userImage = _view.findViewById<ImageView>(R.id.account_activation_user_image)
		usernameText = _view.findViewById<TextView>(R.id.account_activation_username)
		resultText = _view.findViewById<TextView>(R.id.account_activation_result)
		okButton = _view.findViewById<Button>(R.id.account_activation_button)
	}

	override fun onActivityCreated(_savedInstanceState: Bundle?)
	{
		super.onActivityCreated(_savedInstanceState)

		// On restore, neither the toolbar styling nor the loader start is repeated here;
		// onBeforeLoad and onLoadComplete apply the toolbar when the loader reports.
		if (_savedInstanceState == null)
		{
			applyDefaultToolbar()

			val loader = LoaderManager.getInstance(this)
			val args = Bundle(1)
			// Uses the same key as the fragment arguments, so the loader reads the hash from
			// "arg:hash_code".
			args.putString("arg:hash_code", hashCode)

			loader.initLoader(R.id.loader_post_user_activate, args, loaderCallback)
		}
	}

	override fun onSaveInstanceState(_outState: Bundle)
	{
		super.onSaveInstanceState(_outState)

		// Read back in onCreate when the fragment is recreated.
		_outState.putString("state:hash_code", hashCode)
	}

	override fun onAttach(_context: Context)
	{
		// Injection happens before super.onAttach, so injected fields are set before the base
		// class and the later lifecycle methods run.
		Injection.inject(this)

		super.onAttach(_context)
	}

	fun applyDefaultToolbar()
	{
		// The cast requires the host to be AccountActivationActivity. Its toolbar and contentView
		// are asserted non-null and throw otherwise.
		val activity = activity as AccountActivationActivity
		val iconDrawable: Drawable? = activity.toolbar!!.navigationIcon

		if (iconDrawable != null)
		{
			DrawableUtils.tint(activity, iconDrawable, R.color.black_navigation_icon, true)
		}

		activity.contentView!!.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_changeable_background_activity_form))
	}

	fun applyLightToolbar()
	{
		// Mirror of applyDefaultToolbar: a white icon tint and a drawable background instead of a
		// colour.
		val activity = activity as AccountActivationActivity
		val iconDrawable: Drawable? = activity.toolbar!!.navigationIcon

		if (iconDrawable != null)
		{
			DrawableUtils.tint(activity, iconDrawable, R.color.white_navigation_icon, false)
		}

		activity.contentView!!.setBackgroundResource(R.drawable.bg_small_icons_colored)
	}

	override fun onBeforeLoad(_id: Int)
	{
		// Only the activation loader is expected here. Any other id throws rather than being
		// passed to the base class.
		when (_id)
		{
			R.id.loader_post_user_activate ->
			{
				emptyView.type = EmptyView.Type.LOADING

				applyDefaultToolbar()
			}

			else -> throw IllegalArgumentException("Unknown loader id: $_id")
		}
	}

	override fun createLoaderById(_id: Int, _params: Bundle?): Loader
	{
		when (_id)
		{
			R.id.loader_post_user_activate ->
			{
				// The loader gets the args Bundle built in onActivityCreated (the hash code) plus
				// the injected loaderParams.
				return UserActivationLoader(context, _params, loaderParams)
			}

			else -> return super.createLoaderById(_id, _params)
		}
	}

	override fun onLoadComplete(_id: Int, _loader: Loader, _statusCode: Int, _result: Bundle?)
	{
		when (_id)
		{
			R.id.loader_post_user_activate ->
			{
				val loader = _loader as UserActivationLoader

				// Status 1 fills the result views. Every other status is shown as an error inside
				// the empty view.
				when (_statusCode)
				{
					// Success
					1 ->
					{
						// A success is assumed to come with a result Bundle (the !! throws
						// otherwise). Each key may still be absent and read as null.
						val username: String? = _result!!.getString("arg:username")
						val userImagePath: String? = _result.getString("arg:image_path")
						val userTypeIconUrl: String? = _result.getString("arg:user_type_icon_url")

						applyLightToolbar()

						val context: Context = requireContext()
						val resources = context.resources

						usernameText.text = username

						// An empty or null icon URL clears all compound drawables, so an icon from
						// an earlier load does not linger. Otherwise the icon is fetched as a
						// square of the dimension's pixel size; for example, 48 px gives a 48x48
						// request.
						if (!TextUtils.isEmpty(userTypeIconUrl))
						{
							val drawableSize: Int = context.getResources().getDimensionPixelSize(R.dimen.account_activation_user_type_icon_size)

							val iconBuilder = ImageRequest.Builder(requireContext())
							iconBuilder.data(userTypeIconUrl)
							iconBuilder.size((drawableSize), (drawableSize))

							// The fetched drawable is placed at the END side of the username text.
							iconBuilder.target(CompoundDrawableTarget(usernameText, DrawablePosition.END))

							val iconRequest: ImageRequest = iconBuilder.build()
							Coil.imageLoader(iconRequest.context).enqueue(iconRequest)
						}else
						{
							usernameText.setCompoundDrawablesRelative(null, null, null, null)
						}

						usernameText.visibility = View.VISIBLE

						// Copies the template, keeping its crop and placeholders, and adds this
						// result's image path and target.
						val userImageBuilder = ImageRequest.Builder(userImageRequest, userImageRequest.context)
						userImageBuilder.data(userImagePath)
						userImageBuilder.target((userImage))

						val userRequest: ImageRequest = userImageBuilder.build()
						Coil.imageLoader(userRequest.context).enqueue(userRequest)

						userImage.visibility = View.VISIBLE

						resultText.text = resources.getString(R.string.account_activation_activation_success)
						okButton.text = resources.getString(R.string.account_activation_ok)

						// Set only on success: the OK button then closes the host activity.
						okButton.setOnClickListener { requireActivity().finish() }
					}

					else -> ErrorUtils.showErrorInEmptyView(this, _statusCode, _result, true)
				}
			}

			else -> super.onLoadComplete(_id, _loader, _statusCode, _result)
		}
	}

	// The activation loader needs no handling when changed. Other ids go to the base class.
	override fun onLoaderChanged(_id: Int, _loader: Loader)
	{
		when (_id)
		{
			R.id.loader_post_user_activate ->
			{

			}

			else -> super.onLoaderChanged(_id, _loader)
		}
	}
}
