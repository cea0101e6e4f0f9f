/*
 * Shows a full-window search filters fragment for a thread list. start packs the list's current
 * filter values into extras and launches this activity for a result on behalf of the list
 * fragment. onCreate copies those values, under the fragment's own argument keys, into a new
 * SearchFiltersFragment. Back always ends with RESULT_CANCELED.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.SearchFiltersFragment;
import presentation.threadlist.ThreadListFragment;
import androidx.activity.OnBackPressedCallback;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SearchFiltersActivity extends BaseActivity {

    /**
     * The fragment must be attached, because its context is used to build the intent.
     */
    public static void start(ThreadListFragment threadListFragment, long searchType, long typeThreadId, long groupId,
                             long merchantId, int orderBy, boolean includeExpired, boolean includeLocal, int filterFlags) {
        Context context = threadListFragment.getContext();
        Intent intent = new Intent(context, SearchFiltersActivity.class);
        intent.putExtra(ARG_SEARCH_TYPE, searchType);
        intent.putExtra(ARG_THREAD_TYPE, typeThreadId);
        intent.putExtra(ARG_GROUP_ID, groupId);
        intent.putExtra(ARG_MERCHANT_ID, merchantId);
        intent.putExtra(ARG_ORDER_BY, orderBy);
        intent.putExtra(ARG_INCLUDE_EXPIRED, includeExpired);
        intent.putExtra(ARG_INCLUDE_LOCAL, includeLocal);
        intent.putExtra(ARG_FILTER_FLAGS, filterFlags);
        // Because the launch goes through the fragment, the result for request code 51049 is
        // delivered to that fragment's onActivityResult.
        threadListFragment.startActivityForResult(intent, 51049, null);
    }

    private static final String ARG_SEARCH_TYPE = "com.tippingcanoe.hukd.extra:search_type";
    private static final String ARG_THREAD_TYPE = "com.tippingcanoe.hukd.extra:type_thread_id";
    private static final String ARG_GROUP_ID = "com.tippingcanoe.hukd.extra:group_id";
    private static final String ARG_MERCHANT_ID = "com.tippingcanoe.hukd.extra:merchant_id";

    private static final String ARG_INCLUDE_EXPIRED = "com.tippingcanoe.hukd.extra:show_expired";
    private static final String ARG_INCLUDE_LOCAL = "com.tippingcanoe.hukd.extra:show_local";
    private static final String ARG_FILTER_FLAGS = "com.tippingcanoe.hukd.extra:filter_type";
    private static final String ARG_ORDER_BY = "com.tippingcanoe.hukd.extra:order_by";

    public SearchFiltersFragment filtersFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // With no extras at all nothing is added, and filtersFragment stays null.
            if (args != null) {
                // When an extra is missing the defaults are 0 for search type, thread type and
                // order, -1 for group and merchant, true for both include flags and 61442 for the
                // filter flags. start always sets all eight, so these defaults only matter for
                // intents built elsewhere.
                long searchType = args.getLong(ARG_SEARCH_TYPE, 0);
                long typeThreadId = args.getLong(ARG_THREAD_TYPE, 0);
                long groupId = args.getLong(ARG_GROUP_ID, -1);
                long merchantId = args.getLong(ARG_MERCHANT_ID, -1);
                int orderBy = args.getInt(ARG_ORDER_BY, 0);
                boolean includeExpired = args.getBoolean(ARG_INCLUDE_EXPIRED, true);
                boolean includeLocal = args.getBoolean(ARG_INCLUDE_LOCAL, true);
                int filterFlags = args.getInt(ARG_FILTER_FLAGS, 61442);
                filtersFragment = new SearchFiltersFragment();
                // The thread type goes out under "arg:deal_type"; the other values keep their
                // names with an arg: prefix.
                Bundle fragmentArgs = BundleKt.bundleOf(new kotlin.Pair<>("arg:search_type", searchType));
                fragmentArgs.putLong("arg:deal_type", typeThreadId);
                fragmentArgs.putLong("arg:group_id", groupId);
                fragmentArgs.putLong("arg:merchant_id", merchantId);
                fragmentArgs.putInt("arg:order_by", orderBy);
                fragmentArgs.putBoolean("arg:include_expired", includeExpired);
                fragmentArgs.putBoolean("arg:include_local", includeLocal);
                fragmentArgs.putInt("arg:filter_type", filterFlags);
                filtersFragment.setArguments(fragmentArgs);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The fragment fills the window's own content root, since nothing here sets a
                // layout.
                ft.add(android.R.id.content, filtersFragment, "SearchFiltersFragment");
                ft.commit();
            }
        } else {
            // After recreation the restored fragment is looked up by tag rather than built again.
            filtersFragment = (SearchFiltersFragment) getSupportFragmentManager().findFragmentByTag("SearchFiltersFragment");
        }

		// Zero resource ids switch off the opening transition animation.
		overridePendingTransition(0, 0);

		// Registered on every create, including after recreation, so Back never returns RESULT_OK.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) { @Override public void handleOnBackPressed() { setResult(RESULT_CANCELED); finish(); } });
    }

}
