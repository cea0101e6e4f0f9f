/*
 * Runs the last step of account deletion. It shows the warning text with cancel, contact and
 * delete buttons. On delete it hides the form behind the empty view and starts one loader. That
 * loader blocks on a ClearStateContinuation built with apiClient, runs cleanAfterLogOut on
 * Success, and writes a status into its result bundle: 1 for success, otherwise the Failure's
 * error code. onLoadComplete then shows either the ACCOUNT_DELETED empty view or the form again
 * with an error snackbar. The session field decides, when the screen is created, whether the
 * account is already gone.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.network.api.AuthUserRemoteStoreImpl;
import account.cleanup.ClearStateContinuation;
import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;
import org.json.JSONObject;
import app.home.AppInstanceInfoCache;
import app.logout.CleanAfterLogOutUseCase;
import app.loading.Loader;
import java.util.Collections;
import app.model.Authenticated;
import dagger.android.HasAndroidInjector;
import app.feedback.SupportEmailBuilder;
import dagger.android.DispatchingAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.snackbar.Snackbars;
import app.ui.editor.BaseFragment;
import dagger.android.support.AndroidSupportInjection;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

public class DeleteAccountFragment extends BaseFragment implements View.OnClickListener, HasAndroidInjector {
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if(bundle == null) {
			showContent();
		}
		// A session that is no longer Authenticated overrides the form shown above. A screen
		// reopened after a deletion therefore lands straight on the deleted state.
		if(!(session.getAuthState() instanceof Authenticated)) {
			showEmptyView();
			getEmptyView().setType(EmptyView.Type.ACCOUNT_DELETED);
			// Passing this fragment as the listener sends the empty view's button clicks to
			// onClick.
			getEmptyView().setButtonProperties(R.string.empty_button_delete_account, this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_delete_account, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView title = (TextView) view.findViewById(R.id.fragment_delete_account_title);
		title.setText(R.string.delete_account_title);

		TextView content1 = (TextView) view.findViewById(R.id.fragment_delete_account_content_1);
		content1.setText(R.string.delete_account_content_1);

		TextView content2 = (TextView) view.findViewById(R.id.fragment_delete_account_content_2);
		content2.setText(R.string.delete_account_content_2);

		view.findViewById(R.id.fragment_delete_account_contact_us).setOnClickListener(this);
		view.findViewById(R.id.fragment_delete_account_cancel).setOnClickListener(this);
		Button button = (Button) view.findViewById(R.id.fragment_delete_account_delete_primary_action);
		button.setOnClickListener(this);
		button.setText(R.string.delete_account_delete);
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
				// NEW_TASK lets the mail app open in its own task instead of on top of this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			}
			case R.id.fragment_delete_account_delete_primary_action: {
				// The form is hidden before the loader starts, so its buttons are out of reach
				// while the request runs.
				showEmptyView();
				LoaderManagerCompat.of(DeleteAccountFragment.this).startLoader(R.id.loader_post_delete_account, null, getLoaderCallback());
				break;
			}
			case R.id.item_empty_view_button_action: {
				// The null check covers a click that arrives after the fragment has left its
				// activity.
				if(getActivity() != null) {
					getActivity().getOnBackPressedDispatcher().onBackPressed();
				}
			}
		}
	}

	@Override
	public Loader createLoaderById(
			int id,
			Bundle args
	) {
		switch(id) {
			case R.id.loader_post_delete_account: {
				// DELETE user/account (the merged loader's kind 0), as EmailAddressLoader posts user/reset.
				AuthUserRemoteStoreImpl store = apiClient;
				return new BundleLoader(getContext(), args) {
					@Override
					public Object loadBundle() throws InterruptedException {
						// This blocks until the deletion call returns. The result is tested for
						// Success, and anything else is read below as a Failure.
						AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ClearStateContinuation(store, null));
						// The account is gone: the app signs out, clearing the session and the user's data as a log-out does.
						if (task instanceof Success) {
							BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cleanAfterLogOut.invoke(kotlin.Unit.INSTANCE, continuation));
						}
						// Status 1 is the value that onLoadComplete treats as success. On a
						// Failure the status is whatever ComposeSupport.getErrorCode returns for
						// it.
						resultBundle.putInt("arg:status", task instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) task));
						return resultBundle;
					}
				};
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
			case R.id.loader_post_delete_account: {
				// Success swaps in the same ACCOUNT_DELETED view that onActivityCreated shows for
				// a signed-out session. Any other code brings the form back so the user can try
				// again.
				if(responseCode == 1) {
					showEmptyView();
					getEmptyView().setType(EmptyView.Type.ACCOUNT_DELETED);
					getEmptyView().setButtonProperties(R.string.empty_button_delete_account, this);
				} else {
					showContent();
					Snackbars.showSnackbarResId(
						requireActivity(),
						-1,
						R.string.snackbar_error_delete_account
					);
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
			int id,
			Loader loader
	) {
		switch(id) {
			// Changes to the delete loader need no handling, because its outcome arrives only
			// through onLoadComplete.
			case R.id.loader_post_delete_account: {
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
	public int[] getLoaderIds(int selector) {
		// The selector is ignored, since the delete request is the only loader this screen
		// declares.
		return new int[] {
			R.id.loader_post_delete_account
		};
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so the injected members are in place before the
		// base class's lifecycle code runs.
		AndroidSupportInjection.inject(DeleteAccountFragment.this);
		super.onAttach(context);
	}

	@Override
	public JSONObject getOcularEvents() {
		// The screen name tells analytics which state is showing. Any shown empty view (busy or
		// deleted) reports settings_delete_account3, and the form reports
		// settings_delete_account2.
		JSONObject params = new JSONObject(Collections.singletonMap("screen_name", isEmptyViewShown()
			? "settings_delete_account3"
			: "settings_delete_account2"));
		return params;
	}
	public AuthUserRemoteStoreImpl apiClient;

	public AppInstanceInfoCache session;

	public CleanAfterLogOutUseCase cleanAfterLogOut;

	/**
	 * This is the injector returned by androidInjector.
	 */
	public DispatchingAndroidInjector<Object> emptyView;

	@Override
	public DispatchingAndroidInjector<Object> androidInjector() {
		return emptyView;
	}
}
