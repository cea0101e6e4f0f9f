/*
 * Hosts the settings screens. On a fresh start onCreate picks one settings fragment from boolean
 * intent extras and adds it to the content container; after recreation it reuses the restored
 * fragment. For the privacy screen it observes events from an activity-scoped view model. Those
 * events either push a fresh privacy fragment onto the back stack or leave the screen, sometimes
 * through a confirmation dialog whose answer comes back through onConfirmed. finishOnSave is kept
 * across recreation and decides whether leaving privacy closes the activity or pops back to the
 * previous settings screen.
 */
package com.pelnono.apps.android.app.activity;

import androidx.lifecycle.ViewModelProvider;
import app.analytics.OcularSource;
import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.consent.ZalleTorDependencies;
import app.consent.ZalleTorOptionsFragment;
import app.consent.UserZalleTorViewModel;
import org.json.JSONObject;
import app.dialog.ConfirmationListener;
import app.header.ToolbarActivity;
import app.home.AppInstanceInfoCache;
import java.util.Collections;
import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import app.settings2.CacheSettingsFragment;
import app.settings2.DealFeedSettingsFragment;
import app.settings2.NotificationSettingsFragment;
import app.settings2.PepperNotificationsFragment;
import app.settings2.SettingsFragment;
import dagger.android.DispatchingAndroidInjector;
import app.consent.ExitEvent;
import app.consent.SaveChoicesAndFinish;
import app.dialog.ConfirmationDialogFragment;
import app.tracking.EventTracker;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import com.pelnono.analytics.model.OcularContext;
import com.tippingcanoe.hukd.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PreferenceActivity extends ToolbarActivity
		implements ConfirmationListener, OcularSource, HasAndroidInjector {

    /**
     * Bundle key under which onSaveInstanceState stores finishOnSave so that onCreate can read it
     * back after recreation.
     */
    private static final String ARG_FINISH_ON_SAVE_OR_BACK = "state:finish_on_save_or_back_pressed";
	/**
	 * Tag given to the first fragment added in onCreate, whatever its type; fragments pushed later
	 * by showFragment use their own keys.
	 */
	private static final String ARG_SETTINGS_FRAGMENT = "PepperNotificationsPreferenceFragment";

	private static final String ARG_SHOW_GENERAL = "com.tippingcanoe.hukd.extra:show_general_settings";
	private static final String ARG_SHOW_PUSH = "com.tippingcanoe.hukd.extra:show_push_notifications_settings";
	private static final String ARG_SHOW_NOTIFICATIONS = "com.tippingcanoe.hukd.extra:show_notifications_settings";
	private static final String ARG_SHOW_CACHE = "com.tippingcanoe.hukd.extra:show_application_data_settings";
	private static final String ARG_SHOW_THREAD_LIST = "com.tippingcanoe.hukd.extra:show_thread_list_settings";
	private static final String ARG_SHOW_PRIVACY = "com.tippingcanoe.hukd.extra:show_privacy_settings";


    private static final String KEY_SCROLL_TO_PREFERENCE = "com.tippingcanoe.hukd.extra:scroll_to_preference";
    private static final String ARG_SCROLL_TO_PREFERENCE = "arg:scroll_to_preference";

    /**
     * EXTRA: boolean, show the notification settings
     */
    private static final String ARG_SHOW_PEPPER_NOTIFICATION = "com.tippingcanoe.hukd.extra:show_pepper_notification_settings";

    /**
     * Sets only the notification extra, and onCreate tests that extra before any other, so this
     * always opens PepperNotificationsFragment.
     */
    public static void startPepperNotificationSettings(Context context){
        Intent intent = new Intent(context, PreferenceActivity.class);
        intent.putExtra(ARG_SHOW_PEPPER_NOTIFICATION, true);
        context.startActivity(intent);
    }

    public DispatchingAndroidInjector<Object> analyticsDispatcher;
    public AppInstanceInfoCache settingsRouter;
    public ZalleTorDependencies preferenceManager;
    public ViewModelProvider.Factory viewModelFactory;
	public EventTracker screenTracker;
	/**
	 * True when the activity was started with the privacy extra; leaving privacy then finishes the
	 * activity instead of popping the back stack.
	 */
	public boolean finishOnSave;
    public UserZalleTorViewModel settingsViewModel;

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector(){
        return analyticsDispatcher;
    }

    public static Intent newGeneralSettingsIntent(Context context) {
		Intent result = new Intent(context, PreferenceActivity.class);
		result.putExtra(ARG_SHOW_GENERAL, true);
		return result;
	}


	public static Intent newThreadListSettingsIntent(Context context) {
		Intent result = new Intent(context, PreferenceActivity.class);
		result.putExtra(ARG_SHOW_THREAD_LIST, true);
		return result;
	}


	public static Intent newIntent(Context context) {
		return new Intent(context, PreferenceActivity.class);
	}

	@Override
	public final void onConfirmed(int eventId) {
		// Id 3 is the one the privacy exit dialog is created with in observeSettingsLoaded; any
		// other id is ignored. The branches repeat the observer's exit path that runs without a
		// confirmation.
		if (eventId == 3) {
			if (finishOnSave) {
				finish();
			} else {
				setTitle(R.string.activity_title_settings);
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	@Override
	public final JSONObject getOcularEvents() {
		// For example, toString on this object gives {"screen_name":"settings"}, which is the
		// string getOcularContext wraps.
		return new JSONObject(Collections.singletonMap("screen_name", "settings"));
	}

	@Override
	public final OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		// Injection has to come before super.onCreate; viewModelFactory, used just below, is
		// assigned nowhere else in this class.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so the same instance and its events outlive
        // configuration changes.
        this.settingsViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(UserZalleTorViewModel.class);


        String fragmentTag = ARG_SETTINGS_FRAGMENT;
		Fragment fragment = null;
		// Only a fresh start builds a fragment; after recreation the FragmentManager brings back
		// the old one, and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			// Read from the privacy extra alone, before the chain below, so it is true even when
			// an earlier extra such as the notification one decides which fragment is shown.
			finishOnSave = intent.getBooleanExtra(ARG_SHOW_PRIVACY, false);
            // Extras are tested in this order and the first true one wins; when none is set the
            // main SettingsFragment is shown.
            if (intent.getBooleanExtra(ARG_SHOW_PEPPER_NOTIFICATION, false)){
                fragment = new PepperNotificationsFragment();
            }  else if (intent.getBooleanExtra(ARG_SHOW_GENERAL, false)) {
                // newGeneralSettingsIntent adds no scroll extra, so intents built by it pass the
                // default 44809 to the fragment.
                final int scrollToPreference = intent.getIntExtra(KEY_SCROLL_TO_PREFERENCE, 44809);
                Fragment dealFeedSettingsFragment = new DealFeedSettingsFragment();
                Bundle args = new Bundle(1);
                args.putInt(ARG_SCROLL_TO_PREFERENCE, scrollToPreference);
                dealFeedSettingsFragment.setArguments(args);
                fragment = dealFeedSettingsFragment;
			} else if (intent.getBooleanExtra(ARG_SHOW_THREAD_LIST, false)) {
				// Same fragment type as the general branch, but it gets no arguments and therefore
				// no scroll target.
				fragment = new DealFeedSettingsFragment();
			} else if (intent.getBooleanExtra(ARG_SHOW_PUSH, false)) {
				fragment = new NotificationSettingsFragment();
			} else if (intent.getBooleanExtra(ARG_SHOW_NOTIFICATIONS, false)) {
				fragment = new PepperNotificationsFragment();
			} else if (intent.getBooleanExtra(ARG_SHOW_CACHE, false)) {
				fragment = new CacheSettingsFragment();
			} else if (intent.getBooleanExtra(ARG_SHOW_PRIVACY, false)) {
                fragment = new ZalleTorOptionsFragment();
                // Only the privacy screen listens to the view model's events.
                observeSettingsLoaded();
			} else {
				fragment = new SettingsFragment();
			}

			ft.add(R.id.content, fragment, fragmentTag);
			ft.commit();
		} else {
			// The privacy extra is not read again here; the saved flag keeps the value set on the
			// first start.
			finishOnSave = savedInstanceState.getBoolean(ARG_FINISH_ON_SAVE_OR_BACK, false);
			fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            // LiveData drops observers whose owner was destroyed, so a recreated activity that
            // shows the privacy fragment must observe again and restore its title.
            if(fragment instanceof ZalleTorOptionsFragment){
                setTitle(R.string.activity_title_settings);
                observeSettingsLoaded();
            }

		}
	}

    /**
     * Does nothing when the view model is null; events are told apart only by the identity and
     * type checks below.
     */
    public final void observeSettingsLoaded(){
        if(this.settingsViewModel!=null){
            final MutableLiveData task = this.settingsViewModel.getEvents();
            // observe only while no observer is registered yet
            if(!task.hasObservers()){
                task.observe(this, event -> {
                    // For SaveChoicesAndFinish, a new privacy fragment replaces the current one
                    // under the privacy key, so Back returns to whatever was shown before.
                    if (event == SaveChoicesAndFinish.INSTANCE) {
                        showFragment(new ZalleTorOptionsFragment(), getString(R.string.preferences_privacy_key));
                        setTitle(R.string.preferences_privacy);
                    } else if (event instanceof ExitEvent) {
                        // The dialog's id 3 routes the answer to onConfirmed, which runs the same
                        // exit; returning here keeps the observer attached while the dialog is
                        // open.
                        if (((ExitEvent) event).shouldAskForConfirmation) {
                            ConfirmationDialogFragment.newInstance(3).show(getSupportFragmentManager(), "ConfirmationDialogFragment");
                            return;
                        }
                        // When opened straight to privacy the activity closes; otherwise it drops
                        // back to the fragment underneath and restores the settings title.
                        if (finishOnSave) {
                            finish();
                        } else {
                            setTitle(R.string.activity_title_settings);
                            getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        // The start check's results (nothing to show here) keep the observer.
                        return;
                    }
                    // A handled event detaches this activity's observers, so a later event needs a new observer.
                    settingsViewModel.getEvents().removeObservers(this);
                });
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(ARG_SHOW_PEPPER_NOTIFICATION, false)){
            showFragment(new PepperNotificationsFragment(), getString(R.string.preferences_pepper_notifications_key));
        }
    }

    /**
     * Replaces the current fragment rather than adding one, and records the change under key so
     * that popBackStack undoes it.
     */
    public final void showFragment(Fragment fragment, String key) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment, key);
        ft.addToBackStack(key);
        ft.commit();
    }

    @Override
	public final void onResume() {
		super.onResume();
		// Sent on every resume, so coming back from another screen counts as another view.
		screenTracker.dispatch(new CompositeTrackingPixelEvent(AnalyticsEventName.SETTINGS_SCREEN_VIEW, "settings"));
    }




	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate's restore branch.
		outState.putBoolean(ARG_FINISH_ON_SAVE_OR_BACK, finishOnSave);
	}
}
