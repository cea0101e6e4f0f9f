package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import thread.BackPressedCallback;
import app.thread.ConfirmableThreadActivity;

import app.fragment.NorlaRaFragment;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.FragmentTransactions;

import fragmenthost.FragmentManagerImpl;
import fragmenthost.FragmentTransaction;

import threadtype.ThreadTypeCompanion;

import com.pelnono.presentation.thread.ThreadType;

import java.util.HashMap;

import bundles.HashCombiner;

import app.sync3.WrappedConnectionAdapter;

import app.tracking.EventTracker;

import injection.ActivityInjector;

import app.analytics.event.CompositeTrackingPixelEvent;
import analytics.AnalyticsParam;
import app.analytics.event.AnalyticsEventName;

import screen.AnalyticsScreen;

/**
 * Full-form editor for discussion threads, with thread type 3 hard-coded.
 */
public class NorlaRaThreadActivity extends ConfirmableThreadActivity implements AnalyticsScreen {
  public WrappedConnectionAdapter injector;
  public EventTracker analytics;

  @Override
  public final WrappedConnectionAdapter getAndroidInjector() {
    return injector;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityInjector.injectActivity(this);
    super.onCreate(savedInstanceState);

    // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the form fields stay reachable.
    Window window = getWindow();
    if (window != null) {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    // When there are no extras, both ids stay -1, which means a new thread with no group.
    long threadId = -1;
    long groupId = -1;

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
      groupId = extras.getLong("com.tippingcanoe.hukd.extra:pepper_group_id", -1);
    }

    // A thread id of 0 or more means an existing thread is being edited.
    int activityTitle = threadId > -1 ?
      R.string.activity_title_edit_discussion_thread :
      R.string.activity_title_post_discussion_thread;
    setTitle(activityTitle);

    FragmentManagerImpl fragmentManager = getHostFragmentManager();
    if (savedInstanceState == null) {
      detailFragment = new NorlaRaFragment();

      // The bundle starts with type 3, then the group and thread ids are added to it.
      Bundle arguments = HashCombiner.bundleOfLong(3, 3L, "arg:thread_type_id");
      arguments.putLong("arg:group", groupId);
      arguments.putLong("arg:thread_id", threadId);
      detailFragment.setArguments(arguments);

      FragmentTransaction fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
      // This tag is shared with the feedback screen and has to match the lookup below.
      fragmentTransaction.addFragment(R.id.content, detailFragment, "NorlaRaFeedbackThreadFragment", 1);
      fragmentTransaction.commitInternal(false);
    } else {
      detailFragment = (NorlaRaFragment) fragmentManager.findFragmentByTag("NorlaRaFeedbackThreadFragment");
    }

    // Route 6 is the back behaviour for this screen, handled by BackPressedCallback.
    getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 6));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The screen view is logged on every resume, not just once per creation, so returning from
    // another screen counts again.
    HashMap<AnalyticsParam, String> trackingParams = new HashMap<>(1);
    ThreadTypeCompanion companion = ThreadType.Companion;
    // The type id here is hard-coded and has to match the 3 given to the fragment.
    trackingParams.put(AnalyticsParam.THREAD_TYPE_ID, Long.toString(3L));
    CompositeTrackingPixelEvent trackingEvent = new CompositeTrackingPixelEvent(AnalyticsEventName.THREAD_SUBMISSION_SCREEN_VIEW, trackingParams, "thread_submission_full_form_image_gallery");
    analytics.track(trackingEvent);
  }
}
