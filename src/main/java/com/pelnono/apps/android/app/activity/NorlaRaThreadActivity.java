/*
 * Opens the thread editor for a fixed thread type 3 within an optional group: edit mode when a
 * thread id is passed, post mode otherwise. onCreate injects dependencies, reads the ids, picks
 * the title, and adds or recovers the NorlaRaFragment held in the inherited detailFragment field,
 * which the back callback consults. onResume reports a screen view for the same type each time the
 * screen comes to the front.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.dialog.ConfirmationDialogFragment;
import app.thread.ConfirmableThreadActivity;

import app.fragment.NorlaRaFragment;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;

import app.tracking.EventTracker;

import app.analytics.event.CompositeTrackingPixelEvent;
import app.analytics.event.AnalyticsParamName;
import app.analytics.event.AnalyticsEventName;

import app.analytics.AnalyticsScreen;

public class NorlaRaThreadActivity extends ConfirmableThreadActivity implements AnalyticsScreen {
  public DispatchingAndroidInjector<Object> injector;
  public EventTracker analytics;

  @Override
  public final DispatchingAndroidInjector<Object> androidInjector() {
    return injector;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    if (window != null) {
      // ADJUST_RESIZE shrinks the content area when the soft keyboard opens, instead of letting
      // the keyboard cover the form.
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    long threadId = -1;
    long groupId = -1;

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
      groupId = extras.getLong("com.tippingcanoe.hukd.extra:pepper_group_id", -1);
    }

    // A missing thread id stays -1 and gives the post title; any id of 0 or more, for example 42,
    // gives the edit title.
    int activityTitle = threadId > -1 ?
      R.string.activity_title_edit_discussion_thread :
      R.string.activity_title_post_discussion_thread;
    setTitle(activityTitle);

    FragmentManager fragmentManager = getSupportFragmentManager();
    if (savedInstanceState == null) {
      detailFragment = new NorlaRaFragment();

      Bundle arguments = new Bundle(3);
      // Absent ids are passed through as -1 rather than left out, so the fragment always finds all
      // three keys.
      arguments.putLong("arg:thread_type_id", 3L);
      arguments.putLong("arg:group", groupId);
      arguments.putLong("arg:thread_id", threadId);
      detailFragment.setArguments(arguments);

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.content, detailFragment, "NorlaRaFeedbackThreadFragment");
      fragmentTransaction.commit();
    } else {
      // This tag must match the one used in add above; otherwise detailFragment stays null and
      // back finishes without asking.
      detailFragment = (NorlaRaFragment) fragmentManager.findFragmentByTag("NorlaRaFeedbackThreadFragment");
    }

    // Back asks before leaving while a reply can still be submitted, as the up button does.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        if (detailFragment != null && detailFragment.canSubmitReply()) {
          ConfirmationDialogFragment.newInstance(2).show(getSupportFragmentManager(), "ConfirmationDialogFragment");
        } else {
          finish();
        }
      }
    });
  }

  @Override
  public final void onResume() {
    super.onResume();
    // This runs on every resume, so returning from another screen sends another view event.
    HashMap<AnalyticsParamName, String> trackingParams = new HashMap<>(1);
    trackingParams.put(AnalyticsParamName.THREAD_TYPE_ID, Long.toString(3L));
    CompositeTrackingPixelEvent trackingEvent = new CompositeTrackingPixelEvent(AnalyticsEventName.THREAD_SUBMISSION_SCREEN_VIEW, trackingParams, "thread_submission_full_form_image_gallery");
    analytics.dispatch(trackingEvent);
  }
}
