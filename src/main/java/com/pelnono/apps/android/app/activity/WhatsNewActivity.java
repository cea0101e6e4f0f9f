/*
 * Shows a WhatsNewFragment and reports a visit to the what's-new section each time the screen
 * resumes. Injection runs before super.onCreate, and androidInjector returns the injected
 * dispatcher for injection requests that reach this activity.
 */
package com.pelnono.apps.android.app.activity;

import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.fragment.WhatsNewFragment;
import app.header.ToolbarActivity;
import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import app.tracking.EventTracker;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tippingcanoe.hukd.R;

import dagger.android.HasAndroidInjector;

public class WhatsNewActivity extends ToolbarActivity implements HasAndroidInjector {

	public EventTracker analyticsTracker;
	public DispatchingAndroidInjector<Object> injector;

    @Override public final DispatchingAndroidInjector<Object> androidInjector(){
        return injector;
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

	    // Added only on first creation; after recreation the FragmentManager restores the fragment
	    // under its tag.
	    if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
		    FragmentTransaction ft = fm.beginTransaction();
		    ft.add(R.id.content, new WhatsNewFragment(), "WhatsNewFragment");
		    ft.commit();
        }
	}

	@Override
	public final void onResume() {
        super.onResume();
        // Sent on every resume, so returning from another screen counts as a new visit.
        analyticsTracker.dispatch(new CompositeTrackingPixelEvent(AnalyticsEventName.EVENT_NAME_WHATS_NEW_SECTION_VISIT, "whatsnew"));
    }

}
