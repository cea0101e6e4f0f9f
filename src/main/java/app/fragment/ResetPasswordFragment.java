/*
 * Sends a password reset request for a username or email entered in a form. The form's email
 * field, its container and its submit button are bound from this layout, and EmailFormFragment
 * handles the rest of the form. The request runs as an EmailAddressLoader under
 * loader_post_user_reset, backed by the injected api. On success the empty view switches to the
 * "email sent" state. On any other response the form is shown again with an error snackbar.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import java.util.Collections;
import app.network.api.AuthUserRemoteStoreImpl;
import org.json.JSONObject;
import dagger.android.support.AndroidSupportInjection;
import app.loaders.EmailAddressLoader;
import app.loading.Loader;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import app.ui.actions.ErrorUtils;
import app.ui.editor.EmailFormFragment;

public class ResetPasswordFragment extends EmailFormFragment implements HasAndroidInjector
{
	public DispatchingAndroidInjector<Object> androidInjector;

	public AuthUserRemoteStoreImpl api;

	@Override
	public int getLoaderId() { return R.id.loader_post_user_reset; }

	@Override
	public int getErrorMessageResId() { return R.string.reset_user_password_error; }

	@Override
	public DispatchingAndroidInjector<Object> androidInjector() { return androidInjector; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_reset_user_password, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// These fields are assigned before super.onViewCreated, so they are already set when the
		// base implementation runs.
		emailLayout = view.findViewById(R.id.reset_user_password_username_or_email_container);
		emailField = view.findViewById(R.id.reset_user_password_username_or_email);
		submitButton = view.findViewById(R.id.reset_user_password_reset_password);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public JSONObject getOcularEvents() { return new JSONObject(Collections.singletonMap("screen_name", "reset_password")); }

	@Override
	public void onLoadComplete(int id, Loader _loader, int responseCode, Bundle data)
	{
		switch(id)
		{
			case R.id.loader_post_user_reset:
				EmailAddressLoader loader = (EmailAddressLoader)_loader;
				switch(responseCode)
				{
					case 1:
						// Only code 1 counts as success.
						emptyView.setType(EmptyView.Type.RESET_USER_PASSWORD_EMAIL_SENT);
						break;
					default:
						// The content is shown again first so the user can correct the input and
						// resubmit.
						showContent();
						ErrorUtils.showErrorSnackbar(getActivity(), responseCode, data, getOcularContext());
						break;
				}
				break;
			default:
				super.onLoadComplete(id, _loader, responseCode, data);
				break;
		}
	}

	@Override
	public void onLoaderChanged(int id, Loader loader)
	{
		switch(id)
		{
			case R.id.loader_post_user_reset:
				// This loader skips the base class handling; other ids go to it.
				break;
			default:
				super.onLoaderChanged(id, loader);
				break;
		}
	}

	@Override
	public Loader createLoaderById(int id, Bundle args)
	{
		switch(id)
		{
			case R.id.loader_post_user_reset:
				// Other ids go to the base class after the switch.
				return new EmailAddressLoader(getContext(), args, api);
		}
		return super.createLoaderById(id, args);
	}

	@Override
	public void onAttach(Context context)
	{
		// Dagger fills androidInjector and api before super.onAttach, so they exist before any
		// loader is created.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}
}
