/*
 * Builds the top-level settings screen by appending several preference XML files in a fixed order,
 * then adjusts it. The account row opens account settings for the signed-in user, and the
 * top-level icons are tinted with one theme colour. The dark-mode list gets its values and a
 * listener that stores and applies the chosen mode.
 */
package app.settings2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.preference.ListPreference;
import androidx.appcompat.app.AppCompatDelegate;
import app.prefs.DealsPreferences;
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity;
import com.pelnono.apps.android.app.activity.PreferenceActivity;
import androidx.preference.PreferenceScreen;

import app.ui.empty.BaseEmptyStateFragment;

import org.json.JSONObject;

import com.pelnono.analytics.model.OcularContext;

import drawables.DrawableUtils;

import java.util.Collections;

import app.common.navigation.ThemeColors;

public class SettingsFragment extends BaseEmptyStateFragment {
    /**
     * Screen-name payload; getOcularContext wraps its string form.
     */
    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "settings"));
    }

    @Override
    public final OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
    }

    @Override
    public final void addPreferences() {
        // Index of the default night mode in the values below; it becomes 2 on Android Q and
        // later.
        int defaultIndex = 1;
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_account);
        // The account row opens the signed-in user's account settings, which need that user's id (as DestinationIntents
        // starts them); the host's session (settingsRouter) tells it.
        findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_account_key)).setOnPreferenceClickListener(preference -> {
            // The cast requires the host activity to be a PreferenceActivity. With no signed-in
            // user the click returns false and nothing starts.
            Long userId = ((PreferenceActivity) requireActivity()).settingsRouter.getAuthState().getAuthenticatedUserId();
            if (userId == null) {
                return false;
            }
            startActivity(EditAccountSettingsActivity.createIntent(requireContext(), userId));
            return true;
        });
        // Each call appends to the hierarchy, so this order is the on-screen order.
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_custom_app_icon);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_application);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_android_notifications);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_pepper_notifications);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_cache);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_dark_mode);
        addPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_privacy);
        Drawable drawable = null;
        // One pass per top-level key: the row's icon is taken if it is a PreferenceScreen or
        // ListPreference, and the pepper notifications title is filled with platform_name.
        for (int i : new int[]{com.tippingcanoe.hukd.R.string.preferences_account_key, com.tippingcanoe.hukd.R.string.preferences_custom_app_icon_key, com.tippingcanoe.hukd.R.string.preferences_application_key, com.tippingcanoe.hukd.R.string.preferences_android_notifications_key, com.tippingcanoe.hukd.R.string.preferences_pepper_notifications_key, com.tippingcanoe.hukd.R.string.preferences_cache_key, com.tippingcanoe.hukd.R.string.preferences_application_default_night_mode_key, com.tippingcanoe.hukd.R.string.preferences_privacy_key}) {
            if (findPreference(getString(i)) instanceof PreferenceScreen) {
                PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(getString(i));
                drawable = preferenceScreen.getIcon();
                if (i == com.tippingcanoe.hukd.R.string.preferences_pepper_notifications_key) {
                    preferenceScreen.setTitle(requireContext().getString(com.tippingcanoe.hukd.R.string.preferences_pepper_notifications, requireContext().getString(com.tippingcanoe.hukd.R.string.platform_name)));
                }
            } else if (findPreference(getString(i)) instanceof ListPreference) {
                drawable = ((ListPreference) findPreference(getString(i))).getIcon();
            }
            if (drawable != null) {
                // The colour attribute is resolved against Theme_Pepper wrapped around the
                // context, not the context's own theme.
                int resourceId = ThemeColors.resolveAttribute(new ContextThemeWrapper(getContext(), com.tippingcanoe.hukd.R.style.Theme_Pepper), com.tippingcanoe.hukd.R.attr.colorMediumEmphasis).resourceId;
                DrawableUtils.tint(requireContext(), drawable, resourceId, true);
            }
        }
        ListPreference listPreference = (ListPreference) findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_application_default_night_mode_key));
        CharSequence[] charSequenceArr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Values are AppCompatDelegate night modes: 2 is always night, 1 is never night, and
            // -1 follows the system and is offered only from Android Q. So the default is
            // follow-system on Q and later (index 2) and never-night before (index 1).
            charSequenceArr = new CharSequence[]{String.valueOf(2), String.valueOf(1), String.valueOf(-1)};
            defaultIndex = 2;
        } else {
            charSequenceArr = new CharSequence[]{String.valueOf(2), String.valueOf(1)};
        }
        listPreference.setEntryValues(charSequenceArr);
        // The default applies only when no value has been stored yet.
        if (TextUtils.isEmpty(listPreference.getValue())) {
            listPreference.setValueIndex(defaultIndex);
        }
        listPreference.setOnPreferenceChangeListener((preference, value) -> {
            // Integer.parseInt succeeds because every entry value above is a decimal string.
            int num = Integer.parseInt((String) value);
            // The mode is stored as a string and then applied to the whole app.
            new DealsPreferences(getContext()).prefs.edit().putString("application_default_night_mode", String.valueOf(num)).apply();
            // setDefaultNightMode applies the mode across the app, recreating started activities
            // as needed.
            AppCompatDelegate.setDefaultNightMode(num);
            return true;
        });
    }

    @Override
    public final boolean shouldShowDividers() {
        return true;
    }

    @Override
    public final boolean isGridLayout() {
        return true;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(com.tippingcanoe.hukd.R.string.activity_title_settings);
    }
}
