package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import thread.BackPressedCallback;
import app.thread.ConfirmableThreadActivity;

import app.fragment.PostFeedbackFragment;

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
 * Full-form editor for feedback threads, with thread type 4 hard-coded.
 */
public class PostFeedbackThreadActivity extends ConfirmableThreadActivity implements AnalyticsScreen {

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

    Window window = getWindow();
    if (window != null) {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // -1 means a new thread, and the title below switches to edit mode for any id of 0 or more.
    long threadId = getIntent().getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1);
    int activityTitle = threadId > -1 ?
      R.string.activity_title_edit_feedback_thread :
      R.string.activity_title_post_feedback_thread;

    setTitle(activityTitle);

    FragmentManagerImpl fragmentManager = getHostFragmentManager();
    if (savedInstanceState == null) {
      detailFragment = new PostFeedbackFragment();

      // The bundle is created with type 4, and then the thread id is added, which can be -1.
      Bundle arguments = HashCombiner.bundleOfLong(2, 4L, "arg:thread_type_id");
      arguments.putLong("arg:thread_id", threadId);
      detailFragment.setArguments(arguments);

      FragmentTransaction fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
      // The fragment tag is the same as the discussion screen's, and the restore lookup below
      // depends on it.
      fragmentTransaction.addFragment(R.id.content, detailFragment, "NorlaRaFeedbackThreadFragment", 1);
      fragmentTransaction.commitInternal(false);
    } else {
      detailFragment = (PostFeedbackFragment) fragmentManager.findFragmentByTag("NorlaRaFeedbackThreadFragment");
    }

    // BackPressedCallback is given route 7 for this screen.
    getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 7));
  }

  @Override
  public final void onResume() {
    super.onResume();
    HashMap<AnalyticsParam, String> trackingParams = new HashMap<>(1);
    ThreadTypeCompanion companion = ThreadType.Companion;
    // Keep this in line with the type 4 passed to the fragment.
    trackingParams.put(AnalyticsParam.THREAD_TYPE_ID, Long.toString(4L));
    CompositeTrackingPixelEvent trackingEvent = new CompositeTrackingPixelEvent(AnalyticsEventName.THREAD_SUBMISSION_SCREEN_VIEW, trackingParams, "thread_submission_full_form_image_gallery");
    analytics.track(trackingEvent);
  }
}
