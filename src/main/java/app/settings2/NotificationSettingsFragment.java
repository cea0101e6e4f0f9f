/*
 * Shows push notification settings as one switch each and sends the full set whenever a switch
 * changes. A PushSettingsLoader fetches the list; finishLoader, or a restore in onActivityCreated,
 * stores it in settings and calls populateNotificationSettings, which also shows a warning block
 * when system notifications are off. Below Android O the screen also manages a notification
 * ringtone through the system picker, stored via DealsPreferences, and a customization row that is
 * enabled only while some setting is on. The list is saved with the instance state, so recreation
 * skips the reload.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import app.ui.empty.BasePreferenceFragment;

import org.json.JSONObject;

import app.continuation2.DeviceInfoTransmitter;

import app.prefs.ConfigTokenEditor;
import app.prefs.DealsPreferences;

import app.tracking.EventTracker;

import app.continuation2.QueryParams;
import java.util.HashMap;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.object.PepperPushNotificationSetting;
import com.pelnono.apps.android.preference.NotificationSettingsPreference;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.FixedSwitchPreferenceCompat;
import com.pelnono.apps.android.widget.TwoPartSwitchPreference;

import androidx.core.app.NotificationManagerCompat;

import app.startup.EmptyStateHost;

import app.ui.actions.ErrorUtils;

import java.util.Collections;

import holders.PreferenceHolder;

import app.loading.Loader;
import androidx.loader.app.LoaderManager;

import push.PushSettingsLoader;

import app.events.ContextProvider;
import app.events.EventType;

import app.analytics.AnalyticsScreen;

import androidx.core.os.BundleCompat;
import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationSettingsFragment extends BasePreferenceFragment implements AnalyticsScreen, EmptyStateHost {
    public DeviceInfoTransmitter deviceInfoTransmitter;

    public EventTracker tracker;

    /**
     * Null until the loader result or saved state fills it; holds PepperPushNotificationSetting
     * objects that the switches change in place.
     */
    public ArrayList settings;

    /**
     * Looked up only below Android O, so it stays null on newer versions and every use checks it.
     */
    public Preference customizationPreference;

    /**
     * Created in onActivityCreated; the ringtone click, onActivityResult and onResume all read it
     * and rely on that having run.
     */
    public DealsPreferences dealsPreferences;

    /**
     * Shows the loading empty view and asks for the settings again under the same loader id.
     */
    public final void onRetry() {
        this.emptyView.setType(EmptyView.Type.LOADING);
        showEmptyView();
        LoaderManager.getInstance(this).initLoader(com.tippingcanoe.hukd.R.id.loader_get_device, null, this.loaderCallbacks);
    }

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "settings_app_notifications"));
    }

    @Override
    public final OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
    }

    @Override
    public final void addPreferences() {
        setPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_android_notifications, getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_key));
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Context context = getContext();
        // The ringtone row opens the system picker for notification sounds (type 2), offering
        // default and silent and preselecting the stored URI; an empty stored value preselects
        // nothing.
        if (preference.getKey().equals(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_ringtone_key))) {
            Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
            intent.putExtra("android.intent.extra.ringtone.TYPE", 2);
            intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
            intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
            intent.putExtra("android.intent.extra.ringtone.DEFAULT_URI", Settings.System.DEFAULT_NOTIFICATION_URI);
            String ringtone = this.dealsPreferences.getRingtone(context);
            intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", TextUtils.isEmpty(ringtone) ? null : Uri.parse(ringtone));
            // 6471 is matched in onActivityResult to recognise the picker's answer.
            startActivityForResult(intent, 6471, null);
            return true;
        }
        if (preference.getFragment() != null) {
            getActivity();
        }
        // false leaves other rows to the default handling.
        return false;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.ERROR_COULD_NOT_LOAD_SETTINGS;
    }

    public final EventTracker getTracker() {
        return this.tracker;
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
        return new int[]{com.tippingcanoe.hukd.R.id.loader_get_device};
    }

    @Override
    public final void finishLoader(int i, Loader loader, int resultCode, Bundle bundle) {
        if (i == com.tippingcanoe.hukd.R.id.loader_get_device) {
            PushSettingsLoader pushSettingsLoader = (PushSettingsLoader) loader;
            // Result code 1 is success: the list is read from the result bundle and the switches
            // are built from it. Any other code goes to ErrorUtils with this screen's analytics
            // context.
            if (resultCode == 1) {
                this.settings = BundleCompat.getParcelableArrayList(bundle, "res:pepper_push_notification_settings", PepperPushNotificationSetting.class);
                populateNotificationSettings();
                return;
            }
            ErrorUtils.handleFragmentError(this, resultCode, bundle, getOcularContext());
            return;
        }
        super.finishLoader(i, loader, resultCode, bundle);
        throw null;
    }

    /**
     * The settings loader needs nothing on reattach; other ids go to the superclass.
     */
    @Override
    public final void reattachLoader(int i, Loader loader) {
        if (i != com.tippingcanoe.hukd.R.id.loader_get_device) {
            super.reattachLoader(i, loader);
            throw null;
        }
    }

    @Override
    public final EmptyView.Type getErrorType() {
        return EmptyView.Type.ERROR_COULD_NOT_LOAD_SETTINGS;
    }

    @Override
    public final Loader createLoaderById(int i, Bundle bundle) {
        if (i == com.tippingcanoe.hukd.R.id.loader_get_device) {
            // The loader gets deviceInfoTransmitter, the same object used below to send changes.
            return new PushSettingsLoader(getContext(), bundle, this.deviceInfoTransmitter);
        }
        super.createLoaderById(i, bundle);
        throw null;
    }

    public final void populateNotificationSettings() {
        // The warning category receives a NotificationSettingsPreference when the system reports
        // notifications off and is hidden otherwise; updateNotificationWarning then settles its
        // visibility.
        PreferenceCategory preferenceCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_warning_container));
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            preferenceCategory.addPreference(new NotificationSettingsPreference(getPreferenceScreen().getContext()));
        } else {
            preferenceCategory.setVisible(false);
        }
        updateNotificationWarning();
        PreferenceCategory preferenceCategory2 = (PreferenceCategory) getPreferenceScreen().findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_notifications_key));
        Context context = preferenceCategory2.getContext();
        Iterator it = this.settings.iterator();
        // Stays true only while every setting is disabled.
        boolean z = true;
        while (it.hasNext()) {
            PepperPushNotificationSetting pepperPushNotificationSetting = (PepperPushNotificationSetting) it.next();
            // From Android O a TwoPartSwitchPreference with a PreferenceHolder summary helper is
            // used; below O, a plain FixedSwitchPreferenceCompat.
            FixedSwitchPreferenceCompat twoPartSwitchPreference = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new TwoPartSwitchPreference(context, null) : new FixedSwitchPreferenceCompat(context);
            if (twoPartSwitchPreference instanceof TwoPartSwitchPreference) {
                ((TwoPartSwitchPreference) twoPartSwitchPreference).summaryHelper = new PreferenceHolder(this, 4);
            }
            // The setting's title field becomes the preference key and its key field the shown
            // title; the title field also keys the payload sent on change.
            twoPartSwitchPreference.setKey(pepperPushNotificationSetting.title);
            twoPartSwitchPreference.setTitle(pepperPushNotificationSetting.key);
            twoPartSwitchPreference.setChecked(pepperPushNotificationSetting.enabled);
            // Not persisted, so the switch state lives only in the settings list and in what is
            // sent, not in SharedPreferences.
            twoPartSwitchPreference.setPersistent(false);
            twoPartSwitchPreference.setIconSpaceReserved(false);
            twoPartSwitchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // Writing into the shared setting object keeps the settings list, the payload and
                // the saved instance state in step with the switch. With setting A on and B off,
                // turning B on sends {A: "true", B: "true"}.
                pepperPushNotificationSetting.enabled = (Boolean) newValue;
                // Every setting is sent, not only the changed one, keyed by title.
                HashMap<String, String> payload = new HashMap<>();
                for (Object item : this.settings) {
                    PepperPushNotificationSetting setting = (PepperPushNotificationSetting) item;
                    payload.put(setting.title, String.valueOf(setting.enabled));
                }
                this.deviceInfoTransmitter.prepare(new QueryParams(payload, "settings_app_notifications"));
                // The customization row, when present, is enabled exactly when at least one
                // setting is on after this change.
                if (this.customizationPreference != null) {
                    boolean noneEnabled = true;
                    for (Object item : this.settings) {
                        if (((PepperPushNotificationSetting) item).enabled) {
                            noneEnabled = false;
                        }
                    }
                    this.customizationPreference.setEnabled(!noneEnabled);
                }
                return true;
            });
            preferenceCategory2.addPreference(twoPartSwitchPreference);
            if (z && pepperPushNotificationSetting.enabled) {
                z = false;
            }
        }
        // With every setting off, z is still true and the customization row is disabled; one
        // enabled setting enables it.
        Preference preference2 = this.customizationPreference;
        if (preference2 != null) {
            preference2.setEnabled(!z);
        }
        showContent();
    }

    /**
     * Called from populateNotificationSettings and from onResume, so returning from system
     * settings re-checks the state. The container is hidden when notifications are enabled and the
     * warning row exists, and shown when they are disabled and the warning row is absent or
     * hidden; in other cases its visibility is left as it is.
     */
    public final void updateNotificationWarning() {
        Preference preference = (NotificationSettingsPreference) getPreferenceScreen().findPreference(requireContext().getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_warning));
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && preference != null) {
            getPreferenceScreen().findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_warning_container)).setVisible(false);
        }
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && (preference == null || !preference.isVisible())) {
            getPreferenceScreen().findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_warning_container)).setVisible(true);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(com.tippingcanoe.hukd.R.string.preferences_android_notifications);
        Context context = getContext();
        this.dealsPreferences = new DealsPreferences(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.customizationPreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_customization_key));
        }
        // A fresh start loads through the loader, and after recreation the saved list is reused. A
        // null or empty saved list builds no switches and starts no loader.
        if (bundle == null) {
            showEmptyView();
            LoaderManager.getInstance(this).initLoader(com.tippingcanoe.hukd.R.id.loader_get_device, null, this.loaderCallbacks);
        } else {
            ArrayList list = BundleCompat.getParcelableArrayList(bundle, "state:pepper_push_notification_settings", PepperPushNotificationSetting.class);
            this.settings = list;
            if (list != null && !list.isEmpty()) {
                populateNotificationSettings();
            }
        }
        // Reports the screen as shown on every activity creation, fresh or restored.
        ContextProvider.INSTANCE.handle(this, EventType.SCREEN_SHOWN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled picks and other request codes go to the superclass.
        if (requestCode != 6471 || resultCode != Activity.RESULT_OK || intent == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // A null picked URI means the silent entry was chosen; it is stored as an empty string,
        // which onResume shows as ringtone_none.
        Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
        ConfigTokenEditor tokenEditor = this.dealsPreferences.openLocalDealsDao();
        SharedPreferences.Editor editor = tokenEditor.editor;
        if (uri != null) {
            Context context = getContext();
            String uri2 = uri.toString();
            editor.putString(context.getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_ringtone_key), uri2);
        } else {
            editor.putString(getContext().getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_ringtone_key), "");
        }
        // Nothing is stored until the editor's changes are applied here.
        tokenEditor.apply();
    }

    /**
     * Dagger fills this fragment's members on attach, before the later lifecycle callbacks run.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string;
        updateNotificationWarning();
        // Below Android O the ringtone row's summary shows the stored ringtone's title,
        // ringtone_unknown when RingtoneManager returns none for the URI, or ringtone_none when
        // nothing is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Context context = getContext();
            String ringtone = this.dealsPreferences.getRingtone(context);
            if (!TextUtils.isEmpty(ringtone)) {
                Ringtone ringtone2 = RingtoneManager.getRingtone(context, Uri.parse(ringtone));
                string = ringtone2 != null ? ringtone2.getTitle(context) : getString(com.tippingcanoe.hukd.R.string.ringtone_unknown);
            } else {
                string = getString(com.tippingcanoe.hukd.R.string.ringtone_none);
            }
            findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_android_notifications_ringtone_key)).setSummary(string);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onActivityCreated under the same key.
        bundle.putParcelableArrayList("state:pepper_push_notification_settings", this.settings);
    }
}
