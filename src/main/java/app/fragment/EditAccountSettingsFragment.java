/*
 * Shows the account's server-defined switches as a preference list, followed by an advanced
 * section with download-data and delete-account entries. A TaskLoader fetches a SettingGroupArray;
 * finishLoader stores it in settingGroups, and refreshView rebuilds the screen from it. The empty
 * view stands in while loading or after an error. Toggling a switch only rewrites the matching
 * Setting's enabled flag inside settingGroups. That object is saved to and restored from instance
 * state, so toggles survive recreation without ever being written to preferences.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import java.util.Collections;
import org.json.JSONObject;
import app.home.AppInstanceInfoCache;
import app.loaders.TaskLoader;
import app.loading.Loader;
import app.logging.LogCategory;
import app.model.Authenticated;
import app.analytics.AnalyticsScreen;
import app.home.ExternalLinkOpener;
import app.tagged.LoaderManagerCompat;
import app.threaddetail2.Logger;
import app.ui.empty.BasePreferenceFragment;
import androidx.core.os.BundleCompat;
import dagger.android.support.AndroidSupportInjection;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.content.Setting;
import com.pelnono.apps.android.api.content.SettingGroup;
import com.pelnono.apps.android.api.content.SettingGroupArray;
import com.pelnono.apps.android.app.activity.DeleteAccountIntroActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.FixedSwitchPreferenceCompat;
import com.pelnono.apps.android.widget.PepperPreferenceCategory;
import com.tippingcanoe.hukd.R;

public class EditAccountSettingsFragment extends BasePreferenceFragment implements AnalyticsScreen, Preference.OnPreferenceChangeListener {
	@Override
	public boolean onPreferenceChange(
			Preference preference,
			Object newValue
	) {
		// Toggles are mirrored into settingGroups. Null groups and non-Boolean values are ignored,
		// but the change is still accepted by returning true.
		if(settingGroups != null) {
			if(newValue instanceof Boolean) {
				boolean enabled = ((Boolean) newValue).booleanValue();
				String key = preference.getKey();
				for(SettingGroup group : settingGroups.groups) {
					for(Setting setting : group.settings) {
						if(key.equals(setting.key)) {
							setting.enabled = enabled;
							// The break leaves only the inner loop, so every group is still
							// scanned. For example, if key "x" sits in groups A and B, A's setting
							// flips, the break ends A's loop, and then B's setting flips too.
							break;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void onResume() {
		// marks the lifecycle callback as handled, as the base implementation does
		super.onResume();
		// The list is rebuilt here only when no settings loader exists. While one exists, its
		// completion rebuilds the list through finishLoader.
		if(LoaderManagerCompat.of(this).getLoader(R.id.loader_get_user_account_settings
			) == null
		) {
			refreshView();
		}
	}

	public void refreshView() {
		// A visible empty view means the screen is loading or showing an error, so nothing is
		// built under it. This is why finishLoader shows the content first.
		if(emptyView.getVisibility() == View.VISIBLE) {
			Logger.log(
					LogCategory.LEGACY_JAVA,
					"EditAccountPrivacyFrag",
					"refreshView: not adding any view to the layout "
							+ "because the empty view is still visible",
					null
			);
			return;
		}
		PreferenceScreen screen = getPreferenceScreen();
		Context context = screen.getContext();
		// removeAll also drops the preferences loaded from XML by addPreferences, so each call
		// rebuilds the whole screen from settingGroups alone.
		screen.removeAll();

		{
			SettingGroupArray parsed = settingGroups;
			if(parsed != null) {
				for(SettingGroup group : parsed.groups) {
					PepperPreferenceCategory category = new PepperPreferenceCategory(context);
					category.setTitle(group.groupTitle);
					// The category joins the screen before it receives any switches, so each
					// switch attaches to a group that already belongs to the screen's hierarchy.
					screen.addPreference(category);
					for(Setting setting : group.settings) {
						String prefKey = setting.key;
						String prefTitle = setting.value;
						FixedSwitchPreferenceCompat preference = new FixedSwitchPreferenceCompat(context);
						preference.setKey(prefKey);
						preference.setTitle(prefTitle);
						// The switch is not persistent: its value lives only in settingGroups and
						// is never written to shared preferences.
						preference.setPersistent(false);
											preference.setIconSpaceReserved(false);
						category.addPreference(preference);
						preference.setChecked(setting.enabled);
						preference.setOnPreferenceChangeListener(EditAccountSettingsFragment.this);
					}
				}
			}
			PepperPreferenceCategory advanced = new PepperPreferenceCategory(context);
			advanced.setTitle(advanced.getContext().getString(R.string.edit_account_settings_advanced));
			screen.addPreference(advanced);
			String deleteAccountKey = "delete_account";
			String deleteAccountTitle = getString(R.string.edit_account_settings_delete_account);
			Preference deleteAccount = new Preference(context);
			deleteAccount.setKey(deleteAccountKey);
			deleteAccount.setTitle(deleteAccountTitle);
			deleteAccount.setPersistent(false);
					deleteAccount.setIconSpaceReserved(false);
			// Tapping delete account launches the intro activity through the preference's intent,
			// without any click listener.
			deleteAccount.setIntent(new Intent(getContext(), DeleteAccountIntroActivity.class));

			String downloadDataKey = "download_data";
			String downloadDataTitle = getString(R.string.edit_account_settings_download_data);
			Preference downloadData = new Preference(context);
			downloadData.setKey(downloadDataKey);
			downloadData.setTitle(downloadDataTitle);
			downloadData.setPersistent(false);
					downloadData.setIconSpaceReserved(false);
			// The link is read from settingGroups.label at click time, not when the entry is
			// built.
			downloadData.setOnPreferenceClickListener(p -> ExternalLinkOpener.open(requireContext(), settingGroups.label));
			// Download data is added first, so it appears above delete account in the advanced
			// section.
			advanced.addPreference(downloadData);
			advanced.addPreference(deleteAccount);
		}
		showContent();
	}

	/** The list shows once setting groups are there; until then the empty view (loading or error) does. */
	public void refreshState() {
		if (settingGroups == null) {
			showEmptyView();
		} else {
			showContent();
		}
	}

	public void loadAccountSettings() {
		// LOADING is set before refreshState, so the empty view it shows while settingGroups is
		// null reads as loading rather than a stale error.
		emptyView.setType(EmptyView.Type.LOADING);
		refreshState();
		LoaderManagerCompat.of(this).startLoader(R.id.loader_get_user_account_settings, null, loaderCallbacks);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		boolean mIsLoggedIn = session.getAuthState() instanceof Authenticated;

		// finish() only asks the activity to close, so refreshState and the first load below still
		// run.
		if (!mIsLoggedIn) {
			requireActivity().finish();
		}
		refreshState();

		// Only a fresh fragment loads. After recreation, settingGroups comes from onCreate and
		// refreshState shows it without a new request.
		if (savedInstanceState == null) {
			loadAccountSettings();
		}
	}

	@Override
	public Loader createLoaderById(
			int id,
			Bundle args
	) {
		switch(id) {
			case R.id.loader_get_user_account_settings: {
				return new TaskLoader(getContext(), args, 1);
			}
		}

		return super.createLoaderById(id, args);
	}

	@Override
	public void finishLoader(
			int id,
			Loader loader,
			int responseCode,
			Bundle data
	) {
		switch(id) {
			case R.id.loader_get_user_account_settings: {
				final EmptyView.Type errorType = EmptyView.Type.ERROR_COULD_NOT_LOAD_SETTINGS;
				// Codes 1 and 2 are both read as a result, so code 2 parses the bundle exactly as
				// 1 does. Any other code leaves settingGroups as it was and marks the empty view
				// with the could-not-load error.
				if(responseCode == 1 || responseCode == 2) {
					try {
						SettingGroupArray groups = BundleCompat.getParcelable(data, "res_setting_groups", SettingGroupArray.class);
						settingGroups = groups;
						// showContent must come before refreshView, whose empty-view check would
						// otherwise return without building the list.
						showContent();
						refreshView();
					} catch(Exception e) {
						e.printStackTrace();
						emptyView.setType(errorType);
					}
				} else {
					emptyView.setType(errorType);
				}
				break;
			}
			default: {
				super.finishLoader(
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
	public void reattachLoader(
			int id,
			Loader loader
	) {
		// The settings loader's reset (it is destroyed once finished) needs nothing; its result came through finishLoader.
		if (id != R.id.loader_get_user_account_settings) {
		super.reattachLoader(
			id,
			loader
		);
		}
	}

	@Override
	public int[] getLoaderIds(int selector) {
		// The selector is ignored, since the settings fetch is the only loader declared here.
		return new int[] {
			R.id.loader_get_user_account_settings
		};
	}

	@Override
	public void addPreferences() {
		int preferenceRes = R.xml.preferences_pepper_account_settings;
		String key = getString(R.string.preferences_pepper_account_settings_key);
		// This inflates the XML screen rooted at the preference whose key is the string above.
		setPreferencesFromResource(preferenceRes, key);
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach, so session is set when onViewCreated reads it.
		AndroidSupportInjection.inject(EditAccountSettingsFragment.this);
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null) {
			// A fresh fragment starts with no groups, so refreshState shows the empty view until
			// the load finishes.
			settingGroups = null;
		} else {
			SettingGroupArray parsed = BundleCompat.getParcelable(
					savedInstanceState,
					"state:current_values",
					SettingGroupArray.class
			);
			settingGroups = parsed;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved groups include the toggles mirrored by onPreferenceChange. Null is saved if
		// nothing has loaded yet.
		outState.putParcelable("state:current_values", settingGroups);
	}

	@Override
	public boolean shouldShowDividers() {
		return false;
	}

	@Override
	public boolean isGridLayout() {
		return false;
	}

	public SettingGroupArray settingGroups;

	@Override
	public OcularContext getOcularContext() {
		// The analytics context wraps the JSON from getOcularEvents as a string.
		return new OcularContext(getOcularEvents().toString());
	}

	public AppInstanceInfoCache session;

	@Override
	public JSONObject getOcularEvents() {
		return new JSONObject(Collections.singletonMap("screen_name", "settings_profile"));
	}
}
