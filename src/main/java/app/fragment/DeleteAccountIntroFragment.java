/*
 * Shows the first, explanatory step of account deletion to a signed-in user and hands off to
 * DeleteAccountActivity once they accept. onViewCreated fills the texts, including the username
 * and the platform name, and wires the three buttons to onClick. For a session that is not
 * Authenticated it closes the host activity instead. onClick either cancels, opens a plain-text
 * send intent addressed to support, or starts the next screen and closes this one.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import app.home.AppInstanceInfoCache;
import app.model.AuthState;
import app.model.Authenticated;
import dagger.android.HasAndroidInjector;
import app.feedback.SupportEmailBuilder;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import com.pelnono.apps.android.app.activity.DeleteAccountActivity;
import com.tippingcanoe.hukd.R;

public class DeleteAccountIntroFragment extends Fragment implements View.OnClickListener, HasAndroidInjector {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_delete_account_intro, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		AuthState auth = session.getAuthState();
		// Texts and listeners are set only for an authenticated session. Otherwise the views stay
		// as inflated and the activity is finished.
		if(auth instanceof Authenticated) {
			String mUsername = auth.getAuthenticatedUsername();
			TextView title = (TextView) view.findViewById(R.id.fragment_delete_account_title);
			// The username fills the title's format argument.
			title.setText(getString(R.string.delete_account_intro_title, mUsername));

			TextView content1 = (TextView) view.findViewById(R.id.fragment_delete_account_content_1);
			content1.setText(R.string.delete_account_intro_content_1);

			TextView content2 = (TextView) view.findViewById(R.id.fragment_delete_account_content_2);
			content2.setText(requireContext().getString(R.string.delete_account_intro_content_2, requireContext().getString(R.string.platform_name)));

			view.findViewById(R.id.fragment_delete_account_cancel).setOnClickListener(this);
			view.findViewById(R.id.fragment_delete_account_contact_us).setOnClickListener(this);
			Button button = (Button) view.findViewById(R.id.fragment_delete_account_delete_primary_action);
			button.setOnClickListener(this);
			button.setText(R.string.delete_account_understand);
		} else {
			requireActivity().finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.fragment_delete_account_cancel:
				requireActivity().finish();
				break;
			case R.id.fragment_delete_account_contact_us: {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.preferences_about_contact_email_address) });
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, SupportEmailBuilder.buildSupportEmailBody(requireActivity(), getResources(), session.getAuthState()));
				// NEW_TASK lets the mail app open in its own task instead of inside this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			}
			case R.id.fragment_delete_account_delete_primary_action: {
				Context context = getContext();
				// The deletion screen starts before this activity finishes, so going back from it
				// does not return to the intro.
				context.startActivity(new Intent(context, DeleteAccountActivity.class));
				requireActivity().finish();
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so session is set by the time onViewCreated reads
		// it.
		AndroidSupportInjection.inject(DeleteAccountIntroFragment.this);
		super.onAttach(context);
	}

	public AppInstanceInfoCache session;

	/**
	 * This is returned by androidInjector and is not otherwise used in this class.
	 */
	public DispatchingAndroidInjector<Object> emptyView;

	@Override
	public DispatchingAndroidInjector<Object> androidInjector() {
		return emptyView;
	}
}
