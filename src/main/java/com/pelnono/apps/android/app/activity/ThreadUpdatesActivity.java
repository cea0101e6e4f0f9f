/*
 * Shows the updates of one thread. getIntent packs a thread id and a thread type id into extras,
 * and onCreate hands them to a new ThreadFeature fragment as arguments. With no extras at all the
 * activity finishes at once; after recreation the existing fragment is found by tag.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.ThreadFeature;
import app.header.ToolbarActivity;

import androidx.core.os.BundleKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import com.tippingcanoe.hukd.R;

public class ThreadUpdatesActivity extends ToolbarActivity {

	public ThreadFeature updatesFragment;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args != null) {
                // A missing id or type becomes -1 when other extras are present; getIntent always
                // sets both.
                long threadId = args.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
                long threadType = args.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1);
                updatesFragment = new ThreadFeature();
                // The fragment reads its own arg: keys, not the intent's extra keys.
                Bundle arguments = BundleKt.bundleOf(new kotlin.Pair<>("arg:thread_id", threadId));
                arguments.putLong("arg:thread_type_id", threadType);
                updatesFragment.setArguments(arguments);

                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.content, updatesFragment,
                        "ThreadUpdatesFragment");
                ft.commit();
            } else {
                // With nothing to show, the activity closes instead of staying on an empty screen.
                finish();
            }
		} else {
			updatesFragment = (ThreadFeature) fm
                    .findFragmentByTag("ThreadUpdatesFragment");
		}
    }

    // The intent the thread screen's CommandHandler starts (StartThreadUpdatesActivity): the extras onCreate reads.
    public static Intent getIntent(Context context, long threadId, long threadTypeId) {
        return new Intent(context, ThreadUpdatesActivity.class)
                .putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
                .putExtra("com.tippingcanoe.hukd.extra:thread_type_id", threadTypeId);
    }
}
