/*
 * Opens a discussion thread by building a thread-detail fragment from the launch extras and
 * placing it in the content container; the intent factory fixes the thread type to 3 for this
 * screen. Dependency injection runs before the base activity's onCreate, and the thread id and
 * type passed to the fragment come from inherited fields. After recreation the fragment is found
 * again by tag. Once the screen is known not to be closing, a view model is obtained from the
 * factory field and tied to the activity lifecycle, and analytics report the screen name with the
 * thread id.
 */
package com.pelnono.apps.android.app.activity;

import androidx.lifecycle.ViewModelProvider;
import app.thread.DiscussionThreadBaseActivity;

import app.fragment.ThreadDetailFragment;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.presentation.csat.ShowCsatParams;

import org.json.JSONObject;
import org.json.JSONException;

import java.util.Collections;

import dagger.android.DispatchingAndroidInjector;


import dagger.android.AndroidInjection;

import app.compose.widgets.ComposeSupport;

import app.bririnia.BririNiaViewModel;

public class DiscussionThreadActivity
        extends DiscussionThreadBaseActivity {

    /**
     * Returned as this activity's injector, so child fragments can be injected through it.
     */
    public DispatchingAndroidInjector<Object> dispatchingInjector;

    @Override
    public final dagger.android.AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }

    /**
     * ensureSingleTask adds FLAG_ACTIVITY_SINGLE_TOP, so a launch while this screen is already on
     * top goes to that instance instead of stacking a copy. For example, (c, ctx, true, 42, -1,
     * false, false, false) yields thread_id 42 and thread_type_id 3 with that flag set.
     */
    public static Intent createIntent(
            Context c,
            OcularContext ocularContext,
            boolean ensureSingleTask,
            long threadId,
            long commentId,
            boolean goToBottom,
            boolean isModeration,
            boolean sendBroadCast
    ) {

        Intent i = new Intent(c, DiscussionThreadActivity.class);
        i.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId);
        i.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", 3L);
        i.putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId);
        i.putExtra("com.tippingcanoe.hukd.extra:go_to_bottom", goToBottom);
        i.putExtra("com.tippingcanoe.hukd.extra:moderation", isModeration);
        i.putExtra("com.tippingcanoe.hukd.extra:ocular_context", ocularContext);
        i.putExtra("com.tippingcanoe.hukd.extra:reorder_main_comment_detail_activity_to_front", sendBroadCast);

        if (ensureSingleTask) {
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        return i;
    }

    /**
     * Injection comes before super.onCreate so that injected fields exist before the base class
     * and any restored fragments use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args == null) {
                finish();
            } else if (threadId > -1) {
                final long commentId = args.getLong("com.tippingcanoe.hukd.extra:comment_id", -1);
                final boolean goToBottom = args.getBoolean("com.tippingcanoe.hukd.extra:go_to_bottom", false);
                final boolean sendBroadcast = args.getBoolean("com.tippingcanoe.hukd.extra:reorder_main_comment_detail_activity_to_front", false);


                // createIntent never puts this extra, so it is null unless the caller adds it to
                // the intent.
                ShowCsatParams showCsatParams = androidx.core.os.BundleCompat.getParcelable(args, "com.tippingcanoe.hukd.extra:show_csat_params", ShowCsatParams.class);

                threadPresenter = ThreadDetailFragment.newInstance(
                        threadId,
                        threadTypeId,
                        sendBroadcast,
                        commentId,
                        goToBottom,
                        null, null, showCsatParams, false
                );

                // add the fragment to the content container
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(com.tippingcanoe.hukd.R.id.content, threadPresenter, "ThreadDetailFragment");
                ft.commit();
            } else {
                finish();
            }
        } else {
            threadPresenter = (ThreadDetailFragment) fm.findFragmentByTag("ThreadDetailFragment");
        }

        // Both failure paths call finish(), so this guard skips view-model setup for a screen that
        // is already closing.
        if (!isFinishing()) {
            BririNiaViewModel bririNiaViewModel = new ViewModelProvider(
                    this,
                    viewModelFactory
            ).get(BririNiaViewModel.class);
            ComposeSupport.observeLifecycle(this, bririNiaViewModel);
        }



    }

    @Override
    public final String getContentTitle() {
        return "discussion";
    }

    @Override
    public final JSONObject getOcularEvents() {
        JSONObject params = new JSONObject(Collections.singletonMap("screen_name", "discussion"));
        // JSONObject.put only throws for a null key, which this literal rules out, so the checked
        // exception is rethrown unchecked; the result looks like
        // {"screen_name":"discussion","thread_id":42}.
        try { params.put("thread_id", threadId); } catch (JSONException e) { throw new IllegalStateException(e); }
        return params;
    }

    public ViewModelProvider.Factory viewModelFactory;
}
