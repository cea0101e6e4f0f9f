/*
 * Tells the signed-in user that their account still needs activation, and offers to resend the
 * activation email. An optional message resource from the arguments and the user's name and photo
 * from the cached auth state fill the header. The resend and back buttons share
 * ResendOrCloseClickListener, told apart by its second argument. A single loader id, backed by
 * StatusLoader and resendRequest, reports the resend result. On status 1, emailSent becomes true
 * and the resend button is swapped for the back button. That flag is saved and reapplied on
 * restore, so the sent state survives recreation.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsScreen
import app.loading.Loader
import org.json.JSONObject
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.injection.Injection
import app.loaders.StatusLoader
import app.model.AuthState
import app.model.Authenticated
import app.network.api.AuthUserRemoteStoreImpl
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.home.AppInstanceInfoCache
import app.ui.actions.ErrorUtils
import app.ui.editor.BaseFragment
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

@Suppress("LowPriorityInOverloadResolution")
class AccountActivationRequiredFragment: BaseFragment(), AnalyticsScreen, HasAndroidInjector
{
	lateinit var androidInjector: DispatchingAndroidInjector<Any>
	// Source of the auth state read in onViewCreated for the user's name and photo.
	lateinit var appInstanceInfoCache: AppInstanceInfoCache
	// Passed to every StatusLoader created for the resend loader.
	lateinit var resendRequest: AuthUserRemoteStoreImpl

	lateinit var statusText: TextView
	lateinit var backButton: Button
	lateinit var resendButton: Button

	// Set true only by a status-1 resend result. It is written to and read from "state:email_sent"
	// so the swapped buttons persist.
	@JvmField
	var emailSent: Boolean = false

	override fun androidInjector(): DispatchingAndroidInjector<Any>
	{
		return androidInjector
	}

	override fun getOcularEvents(): JSONObject
	{
		return JSONObject().put("screen_name", "activation_required")
	}

	override fun getLoaderIds(_id: Int): IntArray
	{
		return intArrayOf(R.id.loader_post_user_resend)
	}

	override fun onCreateView(_inflater: LayoutInflater, _parent: ViewGroup?, _savedInstanceState: Bundle?): View?
	{
		return _inflater.inflate(R.layout.fragment_account_activation_required, _parent, false)
	}

	override fun onViewCreated(_view: View, _savedInstanceState: Bundle?)
	{
		super.onViewCreated(_view, _savedInstanceState)

		val messageText: TextView = _view.findViewById<TextView>(R.id.activation_explanation)
		val args = arguments

		if (args != null)
		{
			// A value of 0, which is also the default for a missing key, means no message and
			// hides the text. With no arguments Bundle at all, the view keeps its layout
			// visibility.
			val messageResId: Int = args.getInt("arg:string_res_id", 0)

			if (messageResId != 0)
			{
				messageText.setText(messageResId)
				messageText.visibility = View.VISIBLE

			}else
			{
				messageText.visibility = View.GONE
			}
		}

		// Template with placeholder, error image and circle crop, copied below with the user's
		// photo URL and target.
		val builder = ImageRequest.Builder(requireContext())
		builder.placeholder(R.drawable.placeholder_user_image_96dp)
		builder.error(R.drawable.placeholder_user_image_96dp)
		builder.transformations(CircleCropTransformation())

		val imageRequest: ImageRequest = builder.build()

		statusText = _view.findViewById<TextView>(R.id.activation)
		resendButton = _view.findViewById<Button>(R.id.resend_activation_email)
		// Both buttons use the same listener class: 0 is passed for the resend button and 1 for
		// the back button.
		resendButton.setOnClickListener(ResendOrCloseClickListener(this, 0))

		backButton = _view.findViewById<Button>(R.id.back)
		backButton.setOnClickListener(ResendOrCloseClickListener(this, 1))

		// On first creation nothing is restored, and the layout's initial button visibility
		// stands.
		if (_savedInstanceState != null)
		{
			// Defaults to the field's current value (false) when the key is absent.
			emailSent = _savedInstanceState.getBoolean("state:email_sent", emailSent)

			if (emailSent)
			{
				statusText.setText(R.string.account_activation_required_activation_email_sent)

				resendButton.visibility = View.GONE
				backButton.visibility = View.VISIBLE
			}
		}

		val authState: AuthState = appInstanceInfoCache.getAuthState()

		// For any state other than Authenticated, the name and photo views keep their layout
		// content.
		if (authState is Authenticated)
		{
			val userImage: ImageView = _view.findViewById<ImageView>(R.id.user_image)
			val username: TextView = _view.findViewById<TextView>(R.id.user_name)

			username.text = authState.username

			// Builder(request, context) copies the template's settings before the photo URL and
			// ImageView are added.
			val userBuilder = ImageRequest.Builder(imageRequest, imageRequest.context)
			userBuilder.data(authState.userPhotoUrl)
			userBuilder.target((userImage))

			val userRequest: ImageRequest = userBuilder.build()
			Coil.imageLoader(userRequest.context).enqueue(userRequest)
		}
	}

	override fun onSaveInstanceState(_outState: Bundle)
	{
		super.onSaveInstanceState(_outState)

		// Restored in onViewCreated, which reapplies the sent-state UI.
		_outState.putBoolean("state:email_sent", emailSent)
	}

	override fun onAttach(_context: Context)
	{
		// Injected fields such as appInstanceInfoCache are set before super.onAttach and before
		// onViewCreated reads them.
		Injection.inject(this)

		super.onAttach(_context)
	}

	override fun onBeforeLoad(_id: Int)
	{
		when (_id)
		{
			R.id.loader_post_user_resend ->
			{
				// Switches to the loading state and shows the empty view while the resend request
				// runs. Ids other than the resend loader throw.
				emptyView.type = EmptyView.Type.LOADING

				showEmptyView()
			}

			else -> throw IllegalArgumentException("Unknown loader id: $_id")
		}
	}

	override fun createLoaderById(_id: Int, _params: Bundle?): Loader
	{
		when (_id)
		{
			R.id.loader_post_user_resend ->
			{
				// The loader receives the request args Bundle and the injected resendRequest.
				return StatusLoader(context, _params, resendRequest)
			}

			else -> return super.createLoaderById(_id, _params)
		}
	}

	override fun onLoadComplete(_id: Int, _loader: Loader, _statusCode: Int, _result: Bundle?)
	{
		when (_id)
		{
			R.id.loader_post_user_resend ->
			{
				val loader = _loader as StatusLoader

				when (_statusCode)
				{
					// Success
					1 ->
					{
						// The flag is set before the UI changes, so a save right after keeps the
						// sent state.
						emailSent = true

						// Hides the loading empty view that onBeforeLoad showed.
						showContent()

						statusText.setText(R.string.account_activation_required_activation_email_sent)

						resendButton.visibility = View.GONE
						backButton.visibility = View.VISIBLE
					}

					// Status codes reported in a snackbar; any other code is ignored
					0, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 61525, 61534 ->
					{
						// The content comes back first so the snackbar appears over the form
						// rather than the loading view.
						showContent()
						ErrorUtils.showErrorSnackbar(activity, _statusCode, _result, ocularContext)
					}
				}
			}

			else -> super.onLoadComplete(_id, _loader, _statusCode, _result)
		}
	}

	override fun onLoaderChanged(_id: Int, _loader: Loader)
	{
		when (_id)
		{
			// The resend loader needs no handling when changed. Other ids go to the base class.
			R.id.loader_post_user_resend ->
			{

			}

			else -> super.onLoaderChanged(_id, _loader)
		}
	}
}
