/*
 * Presents a newsletter sign-up form built on EmailFormFragment and reacts to the result of its
 * loader. The layout's email field, its container and the subscribe button are handed to the base
 * class, and getLoaderId names the loader that createLoaderById builds here. onLoadComplete turns
 * success into the subscribed empty view, one specific code into an inline field error, and any
 * other code into an error snackbar.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import java.util.Collections;
import org.json.JSONObject;
import app.loaders.SendEmailVerificationTask;
import app.loading.Loader;
import app.ui.actions.ErrorUtils;
import app.ui.editor.EmailFormFragment;

public class NewsletterSubscribeFragment extends EmailFormFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_subscribe_to_newsletter, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// These fields are assigned before super.onViewCreated, so they are already set when the
		// base class's setup runs.
		emailLayout = (TextInputLayout) view.findViewById(R.id.subscribe_to_newsletter_email_container);
		emailField = (EditText) view.findViewById(R.id.subscribe_to_newsletter_email);
		submitButton = (Button) view.findViewById(R.id.subscribe_to_newsletter_subscribe);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public Loader createLoaderById(
			int id,
			Bundle args
	) {
		switch(id) {
			case R.id.loader_post_newsletter: {
				return new SendEmailVerificationTask(getContext(), args);
			}
		}

		return super.createLoaderById(id, args);
	}

	@Override
	public void onLoadComplete(
			int id,
			Loader loader,
			int responseCode,
			Bundle data
	) {
		switch(id) {
			case R.id.loader_post_newsletter: {
				SendEmailVerificationTask task = (SendEmailVerificationTask) loader;
				switch(responseCode) {
					case 1: {
						// Success only changes the empty view's type; the form is not brought
						// back.
						getEmptyView().setType(EmptyView.Type.SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED);
						break;
					}
					// Code 40966 is shown as an inline error under the email field instead of a
					// snackbar. It uses the same text that getErrorMessageResId returns.
					case 40966: {
						showContent();
						emailLayout.setError(getString(R.string.subscribe_to_newsletter_error));
						break;
					}
					default: {
						showContent();
						// Any other code passes the response data and screen context to the shared
						// snackbar helper.
						ErrorUtils.showErrorSnackbar(requireActivity(), responseCode, data, getOcularContext());
						break;
					}
				}
				break;
			}
			default: {
				super.onLoadComplete(
					id,
					loader,
					responseCode,
					data
				);
				break;
			}
		}
	}

	@Override
	public void onLoaderChanged(
			int id, Loader loader
	) {
		switch(id) {
			// Changes to the newsletter loader need no handling; only its completion matters.
			case R.id.loader_post_newsletter: {
				break;
			}
			default: {
				super.onLoaderChanged(
					id,
					loader
				);
				break;
			}
		}
	}

	@Override
	public int getErrorMessageResId() {
		return R.string.subscribe_to_newsletter_error;
	}

	@Override
	public JSONObject getOcularEvents() {
		return new JSONObject(Collections.singletonMap("screen_name", "newsletter_subscribe"));
	}

	@Override
	public int getLoaderId() {
		return R.id.loader_post_newsletter;
	}
}
