/*
 * Opens the thread editor for fixed thread type 4: edit mode when a thread id is passed, post mode
 * otherwise. onCreate sets the keyboard resize mode, picks the title, and adds or recovers the
 * PostFeedbackFragment in the inherited detailFragment field, which the back callback checks
 * before leaving. onResume reports a screen view for type 4 on each resume.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.dialog.ConfirmationDialogFragment;
import app.thread.ConfirmableThreadActivity;

import app.fragment.PostFeedbackFragment;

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

public class PostFeedbackThreadActivity extends ConfirmableThreadActivity implements AnalyticsScreen {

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
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // getLongExtra returns -1 when either the extra or the whole extras bundle is missing, so no
    // null check is needed here.
    long threadId = getIntent().getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1);
    // For example, thread id 42 selects the edit title and -1 the post title.
    int activityTitle = threadId > -1 ?
      R.string.activity_title_edit_feedback_thread :
      R.string.activity_title_post_feedback_thread;

    setTitle(activityTitle);

    FragmentManager fragmentManager = getSupportFragmentManager();
    if (savedInstanceState == null) {
      detailFragment = new PostFeedbackFragment();

      // Only the fixed type and the thread id are passed, and a new thread arrives as -1.
      Bundle arguments = new Bundle(2);
      arguments.putLong("arg:thread_type_id", 4L);
      arguments.putLong("arg:thread_id", threadId);
      detailFragment.setArguments(arguments);

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // The same tag is used by the other thread editor activity; within this activity it only has
      // to match the lookup in the else branch.
      fragmentTransaction.add(R.id.content, detailFragment, "NorlaRaFeedbackThreadFragment");
      fragmentTransaction.commit();
    } else {
      detailFragment = (PostFeedbackFragment) fragmentManager.findFragmentByTag("NorlaRaFeedbackThreadFragment");
    }

    // Back asks before leaving while a reply can still be submitted, as the up button does.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        // A null detailFragment, for example when the tag lookup found nothing, makes back finish
        // without asking.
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
    HashMap<AnalyticsParamName, String> trackingParams = new HashMap<>(1);
    trackingParams.put(AnalyticsParamName.THREAD_TYPE_ID, Long.toString(4L));
    CompositeTrackingPixelEvent trackingEvent = new CompositeTrackingPixelEvent(AnalyticsEventName.THREAD_SUBMISSION_SCREEN_VIEW, trackingParams, "thread_submission_full_form_image_gallery");
    analytics.dispatch(trackingEvent);
  }
}
