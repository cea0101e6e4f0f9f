/*
 * Shows a settings screen of per-activity-type notification choices for a logged-in user, built
 * from groups that a loader fetches. On a fresh start onActivityCreated starts the loader if the
 * user is authenticated; on recreation it restores the groups and login flag from saved state and
 * rebuilds the screen from them. A successful load (result code 1) calls
 * populateNotificationPreferences, which makes one category per group and one multi-select
 * preference per type, whose values hold "bell" plus the enabled channel names. Editing a
 * preference goes through ChannelValuesDialog, and its change listener enqueues a
 * PostActivityConfigurationWorker job that waits for a network connection. activityGroups and
 * userLoggedIn are the state shared across these steps and saved with the instance.
 */
package app.settings2;


import com.pelnono.presentation.mssu.MssuActivity;
import app.model.Authenticated;

import app.ui.actions.ErrorUtils;

import app.home.AppInstanceInfoCache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import androidx.fragment.app.FragmentActivity;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.exception.FragmentManagerStateSavedException;
import com.pelnono.apps.android.preference.NotificationSettingsPreference;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.NotificationChannelPreference;
import com.pelnono.apps.android.widget.PepperPreferenceCategory;
import com.pelnono.presentation.useractivity.UserActivityChannelConfiguration;
import com.pelnono.presentation.useractivity.UserActivityGroup;
import com.pelnono.presentation.useractivity.UserActivityGroupType;
import com.tippingcanoe.hukd.R;

import app.loaders.UserActivityGroupsLoader;

import org.json.JSONObject;

import java.util.HashSet;

import androidx.preference.PreferenceDialogFragmentCompat;

import app.ui.empty.BasePreferenceFragment;

import app.analytics.AnalyticsScreen;

import app.sync3.UserActivityRepositoryImpl;

import app.tagged.LoaderManagerCompat;

import app.loading.Loader;


import androidx.core.app.NotificationManagerCompat;

import reporting.ErrorReporter;

import java.util.Collections;

import androidx.core.os.BundleCompat;
import dagger.android.support.AndroidSupportInjection;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.pelnono.apps.android.backgroundjob.worker.PostActivityConfigurationWorker;
import java.util.Set;


public class PepperNotificationsFragment extends BasePreferenceFragment implements AnalyticsScreen {
    /**
     * Its auth state decides in onActivityCreated whether loading starts at all.
     */
    public AppInstanceInfoCache userManager;

    /**
     * Handed to each UserActivityGroupsLoader created by createLoaderById.
     */
    public UserActivityRepositoryImpl loaderFactory;
    /**
     * Null until a load succeeds or saved state restores it; populateNotificationPreferences
     * iterates it, so it must be set before that call.
     */
    public UserActivityGroup[] activityGroups;
    /**
     * Decides whether the loader is started and whether the empty view is switched to
     * NOT_LOGGED_IN; cleared on result codes 10 and 61519 and set after a successful log-in
     * result.
     */
    public boolean userLoggedIn;

    /**
     * Puts the empty view back into its loading state and starts the groups loader again with the
     * same id and callbacks used on first start.
     */
    public final void retryLoading() {
        emptyView.setType(EmptyView.Type.LOADING);
        showEmptyView();
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_pepper_activity_types, null, loaderCallbacks);
    }

    @Override
    public final JSONObject getOcularEvents() {
        // The same screen name is serialized into the OcularContext below and passed to error
        // handling and to the worker.
        return new JSONObject(Collections.singletonMap("screen_name", "settings_pepper_notifications"));
    }

    @Override
    public final OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
    }

    @Override
    public final void addPreferences() {
        setPreferencesFromResource(R.xml.preferences_pepper_notifications, getString(R.string.preferences_pepper_notifications_key));
    }

    /**
     * Shows ChannelValuesDialog for a clicked preference. The fixed tag lets a second click find
     * the dialog already showing and do nothing instead of stacking another one.
     */
    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            String str = "com.tippingcanoe.hukd.preference.PepperNotificationsPreferenceFragment.DialogFragment";
            if (fragmentManager.findFragmentByTag(str) == null) {
                // Showing a DialogFragment after the manager has saved its state throws, so the
                // problem is reported and the click is dropped.
                if (fragmentManager.isStateSaved()) {
                    ErrorReporter.report(new FragmentManagerStateSavedException());
                    return;
                }
                String key = preference.getKey();
                ChannelValuesDialog dialogFragment = new ChannelValuesDialog();
                // PreferenceDialogFragmentCompat finds its preference through the "key" argument
                // and the target fragment, so both must be set before show.
                Bundle bundle = new Bundle(1);
                bundle.putString("key", key);
                dialogFragment.setArguments(bundle);
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(fragmentManager, str);
            }
        }
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.ERROR_COULD_NOT_LOAD_SETTINGS;
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }

    @Override
    public final boolean isLoaderRetainable() {
        return false;
    }

    @Override
    public final int[] getLoaderIds(int i) {
        return new int[]{R.id.loader_get_pepper_activity_types};
    }

    @Override
    public final void finishLoader(int i, Loader loader, int resultCode, Bundle bundle) {
        // Only result code 1 counts as success; any other code goes to the shared fragment error
        // handler, which receives the result bundle and screen context.
        if (i == R.id.loader_get_pepper_activity_types) {
            UserActivityGroupsLoader groupsLoader = (UserActivityGroupsLoader) loader;
            if (resultCode == 1) {
                // BundleCompat returns a Parcelable[], so the cast is needed before the array is
                // stored and the screen is built.
                this.activityGroups = (UserActivityGroup[]) BundleCompat.getParcelableArray(bundle, "res_activity_groups", UserActivityGroup.class);
                populateNotificationPreferences();
                return;
            }
            // These two codes also clear the login flag before the error is handled.
            if (resultCode == 10 || resultCode == 61519) {
                this.userLoggedIn = false;
            }

            ErrorUtils.handleFragmentError(this, resultCode, bundle, getOcularContext());
        }
        else{
            super.finishLoader(i, loader, resultCode, bundle);
            throw null;
        }
    }


    @Override
    public final void reattachLoader(int i, Loader loader) {
        // The groups loader needs no reattaching, so the call ends here for its id.
        if (i == R.id.loader_get_pepper_activity_types) {
            return;
        }
        super.reattachLoader(i, loader);
        throw null;
    }

    @Override
    public final EmptyView.Type getErrorType() {
        return EmptyView.Type.ERROR_COULD_NOT_LOAD_SETTINGS;
    }

    @Override
    public final Loader createLoaderById(int i, Bundle bundle) {
        if (i == R.id.loader_get_pepper_activity_types) {
            // The loader gets the context, the (possibly null) arguments and the injected
            // repository.
            return new UserActivityGroupsLoader(getContext(), bundle, loaderFactory);
        }
        super.createLoaderById(i, bundle);
        throw null;
    }

    public final void populateNotificationPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        // Clearing first lets this run more than once, e.g. after a restore and again after a
        // reload, without duplicating categories.
        screen.removeAll();

        Context context = screen.getContext();
        // The warning category is added first and keyed so that onResume can find it later; it
        // stays in the screen but is hidden when notifications are allowed.
        PepperPreferenceCategory warningCategory = new PepperPreferenceCategory(context);
        warningCategory.setKey(getString(R.string.preferences_android_notifications_warning_container));
        getPreferenceScreen().addPreference(warningCategory);

        // Android notification warnings
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            NotificationSettingsPreference notificationSettingsPreference = new NotificationSettingsPreference(
                    context);
            warningCategory.addPreference(notificationSettingsPreference);
        } else {
            warningCategory.setVisible(false);
        }

        for (UserActivityGroup group : activityGroups) {

            PepperPreferenceCategory category = new PepperPreferenceCategory(context);
            // Category keys use the group id and preference keys the type id, both with the same
            // prefix.
            category.setKey("pepper_notifications_" + group.getId());
            category.setTitle(group.getName());
            screen.addPreference(category);

            for (UserActivityGroupType groupType : group.getTypes()) {

                UserActivityChannelConfiguration[] groupTypeConfigurations = groupType.getChannelConfiguration();
                // The preference is sized by the number of channel configurations, 0 when the type
                // has none.
                NotificationChannelPreference preference = new NotificationChannelPreference(context, groupTypeConfigurations != null ? groupTypeConfigurations.length : 0);
                preference.setKey("pepper_notifications_" + groupType.getId());
                String title = groupType.getName();
                preference.setTitle(title);

                // The bell value mirrors the type's enabled flag; when it is off the email and
                // push flags are cleared before the channel loop runs.
                boolean bellEnabled = preference.bellEnabled = groupType.getEnabled();
                java.util.Set<String> values = preference.getValues();
                if (bellEnabled) {
                    values.add("bell");
                } else {
                    values.remove("bell");
                    preference.emailEnabled = false;
                    preference.pushEnabled = false;
                }
                // Not persistent: values live only in the preference and are sent to the server
                // through the change listener.
                preference.setPersistent(false);
                preference.setDialogTitle(title);

                // Configure supported channels
                if (groupTypeConfigurations != null) {
                    // Each configuration fills the next entry slot, indexed by
                    // defaultSelectionCount, with its label and name, and adds its name to the
                    // values when enabled. For an enabled type with email on and mobile_push off,
                    // the values end as bell and email, and both emailVisible and pushVisible are
                    // set.
                    for (UserActivityChannelConfiguration configuration : groupTypeConfigurations) {
                        String configurationName = configuration.getName();
                        boolean isEmail = configurationName.equals("email");
                        boolean enabled = configuration.getValue();
                        if (isEmail) {
                            preference.emailVisible = true;
                            preference.emailEnabled = enabled;
                        } else if (configurationName.equals("mobile_push")) {
                            preference.pushVisible = true;
                            preference.pushEnabled = enabled;
                        }
                        CharSequence[] entries = preference.getEntries();
                        int index = preference.defaultSelectionCount;
                        entries[index] = configuration.getLabel();
                        preference.getEntryValues()[index] = configurationName;
                        if (enabled) {
                            preference.getValues().add(configurationName);
                        }
                        // When the last expected channel has been placed, the collected values are
                        // committed through setValues as a fresh set.
                        if (++preference.defaultSelectionCount == preference.channelCount) {
                            preference.setValues(new java.util.HashSet<>(preference.getValues()));
                        }
                    }
                }

                preference.setOnPreferenceChangeListener((changed, newValue) -> {
                    // The bell is the type's on/off, the other values its channels: posted by
                    // PostActivityConfigurationWorker once the network is there.
                    Set<?> selected = (Set<?>) newValue;
                    // Builds name=value pairs in configuration order, each followed by '&', e.g.
                    // email=true&mobile_push=false& when only email is selected.
                    StringBuilder namesAndValues = new StringBuilder();
                    if (groupTypeConfigurations != null) {
                        for (UserActivityChannelConfiguration configuration : groupTypeConfigurations) {
                            namesAndValues.append(configuration.getName()).append('=').append(selected.contains(configuration.getName())).append('&');
                        }
                    }
                    Data input = new Data.Builder()
                            .putString("com.tippingcanoe.hukd.extra:names_and_values", namesAndValues.toString())
                            .putLong("com.tippingcanoe.hukd.extra:activity_type_id", groupType.getId())
                            .putBoolean("com.tippingcanoe.hukd.extra:enabled", selected.contains("bell"))
                            .putString("com.tippingcanoe.hukd.extra:ocular_context_screen_name", "settings_pepper_notifications")
                            .build();
                    // The CONNECTED constraint holds the job until a network is available;
                    // returning true then lets the dialog store the new values.
                    WorkManager.getInstance(requireContext()).enqueue(new OneTimeWorkRequest.Builder(PostActivityConfigurationWorker.class)
                            .setInputData(input)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build());
                    return true;
                });

                category.addPreference(preference);

            }
        }

        // Swaps the empty view for the built preference list.
        showContent();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The title string is formatted with the platform name.
            activity.setTitle(activity.getString(R.string.preferences_pepper_notifications, activity.getString(R.string.platform_name)));
        }

        // A null bundle means a fresh start: the empty view is shown and loading starts only for
        // an authenticated user.
        if (bundle == null) {
            showEmptyView();
            userLoggedIn = userManager.getAuthState() instanceof Authenticated;
            if (userLoggedIn) {
                LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_pepper_activity_types, null, loaderCallbacks);
            }
        } else {
            userLoggedIn = bundle.getBoolean("state:user_logged_in", userLoggedIn);
            // The restored array may not be typed as UserActivityGroup[], in which case it is
            // copied element by element.
            Parcelable[] parcelableArray = BundleCompat.getParcelableArray(bundle, "state:pepper_activity_groups", UserActivityGroup.class);
            if (parcelableArray != null) {
                if (parcelableArray instanceof UserActivityGroup[]) {
                    activityGroups = (UserActivityGroup[]) parcelableArray;
                } else {
                    int length = parcelableArray.length;
                    activityGroups = new UserActivityGroup[length];
                    for (int i = 0; i < length; i++) {
                        activityGroups[i] = ((UserActivityGroup) parcelableArray[i]);
                    }
                }
            }

            if (userLoggedIn) {
                UserActivityGroup[] group = this.activityGroups;
                if (group != null && group.length > 0) {
                    // The screen is rebuilt here only when no loader is registered under the id;
                    // otherwise it is left to the loader callbacks.
                    if (LoaderManagerCompat.getInstance(this).getLoader(R.id.loader_get_pepper_activity_types) == null) {
                        populateNotificationPreferences();
                    }
                }
            }

        }

        // With no loader started, the empty view stays in the not-logged-in state.
        if (!userLoggedIn) {
            emptyView.setType(EmptyView.Type.NOT_LOGGED_IN);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the log-in flow. The user is then treated as
        // logged in and loading starts.
        if (requestCode == MssuActivity.MSSU_REQ_CODE && resultCode == Activity.RESULT_OK) {
            userLoggedIn = true;
            emptyView.setType(EmptyView.Type.LOADING);
            LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_pepper_activity_types, null, loaderCallbacks);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are set before the rest of the
        // lifecycle uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onResume() {
        // Re-checks the system notification setting each time the screen resumes, so the warning
        // container follows changes made outside the app.
        super.onResume();
        Preference warning = (NotificationSettingsPreference) getPreferenceScreen().findPreference(requireContext().getString(R.string.preferences_android_notifications_warning));
        PepperPreferenceCategory container = (PepperPreferenceCategory) getPreferenceScreen().findPreference(requireContext().getString(R.string.preferences_android_notifications_warning_container));
        // Before the screen has been populated the container does not exist, so nothing is done.
        if (container == null) {
            return;
        }
        // The container is hidden when notifications are allowed and the warning preference is
        // present, and shown when they are blocked and the warning is missing or hidden.
        boolean hasCompatibleNotificationManager = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        if (hasCompatibleNotificationManager && warning != null) {
            getPreferenceScreen().findPreference(getString(R.string.preferences_android_notifications_warning_container)).setVisible(false);
        }
        if (!hasCompatibleNotificationManager && (warning == null || !warning.isVisible())) {
            getPreferenceScreen().findPreference(getString(R.string.preferences_android_notifications_warning_container)).setVisible(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("state:user_logged_in", userLoggedIn);
        // Both values are read back in onActivityCreated under the same keys.
        bundle.putParcelableArray("state:pepper_activity_groups", activityGroups);
    }

    /**
     * Multi-choice dialog that edits a working copy of the preference's checked states and writes
     * them back only on confirm. changed records whether any item was toggled, so an unchanged
     * confirm leaves the preference alone.
     */
    public static class ChannelValuesDialog extends PreferenceDialogFragmentCompat {
        public boolean[] checkedStates;
        public boolean changed;
        public CharSequence[] entries;
        public CharSequence[] entryValues;

        @Override
        public final Dialog onCreateDialog(Bundle state) {
            AlertDialog dialog = (AlertDialog) super.onCreateDialog(state);
            // Replaces the list's item click handling with MultiChoiceItemClickListener, which
            // gets this dialog and the AlertDialog.
            dialog.getListView().setOnItemClickListener(new MultiChoiceItemClickListener(this, dialog));
            return dialog;
        }

        @Override
        public final void onDialogClosed(boolean confirm) {
            NotificationChannelPreference preference = (NotificationChannelPreference) getPreference();
            // Collects the entry values at checked positions, e.g. entryValues email and
            // mobile_push with checks true and false give the set email. The change listener may
            // refuse the set, in which case the preference keeps its old values.
            if (confirm && this.changed) {
                HashSet<String> values = new HashSet<>();
                int length = checkedStates.length;
                for (int i = 0; i < length; i++) {
                    if (checkedStates[i]) {
                        values.add(this.entryValues[i].toString());
                    }
                }
                if (preference.callChangeListener(values)) {
                    preference.setValues(values);
                }
            }
            // Reset on every close so a later open starts with no pending change.
            this.changed = false;
        }

        @Override
        public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
            Context context = builder.getContext();
            // Reads the multi-choice row layout from the AlertDialog style so rows match the
            // standard multi-choice look; 0 if the style does not set it.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
            int resourceId = obtainStyledAttributes.getResourceId(androidx.appcompat.R.styleable.AlertDialog_multiChoiceItemLayout, 0);
            // The TypedArray must be recycled once the value has been read.
            obtainStyledAttributes.recycle();
            MultiChoiceAdapter multiChoiceListAdapter = new MultiChoiceAdapter(this, context, resourceId, entries);
            builder.setAdapter(multiChoiceListAdapter, null);
        }

        @Override
        public final void onCreate(Bundle state) {
            super.onCreate(state);
            // Only a fresh dialog copies from the preference; a recreated one restores its own
            // arrays and flags so toggles made before recreation survive.
            if (state == null) {
                MultiSelectListPreference preference = (NotificationChannelPreference) getPreference();
                CharSequence[] cSeqArr = preference.getEntries();
                if (cSeqArr != null) {
                    CharSequence[] cSeqArr2 = preference.getEntryValues();
                    if (cSeqArr2 != null) {
                        this.entries = cSeqArr;
                        this.entryValues = cSeqArr2;
                        // Each checked state is whether the entry value at that position is in the
                        // preference's current values.
                        int length = cSeqArr.length;
                        java.util.Set<String> values = preference.getValues();
                        checkedStates = new boolean[length];
                        for (int i = 0; i < length; i++) {
                            checkedStates[i] = values.contains(this.entryValues[i].toString());
                        }
                        this.changed = false;
                        return;
                    }
                }
                // Reached when either array is null, since the dialog cannot build its list
                // without both.
                throw new IllegalStateException(
                        "MultiSelectListPreference requires an entries array and an entryValues array.");
            }
            checkedStates = state.getBooleanArray("state:values");
            this.changed = state.getBoolean("state:changed", false);
            this.entries = state.getCharSequenceArray("state:entries");
            this.entryValues = state.getCharSequenceArray("state:entry_values");
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saves the four values under the same keys that onCreate reads back.
            outState.putBooleanArray("state:values", checkedStates);
            outState.putBoolean("state:changed", this.changed);
            outState.putCharSequenceArray("state:entries", this.entries);
            outState.putCharSequenceArray("state:entry_values", this.entryValues);
        }
    }
}
