/*
 * Screen that hosts the search-history fragment and serves as the Dagger dispatching injector for
 * components beneath it. Creation injects the activity first, then lets the base class restore
 * state, and adds a new fragment only on a first launch.
 */
package com.pelnono.presentation.search.history;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import activity.BaseActivity;

import com.tippingcanoe.hukd.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import searchhistory.SearchHistoryFragment;

public final class SearchHistoryActivity extends BaseActivity implements HasAndroidInjector {
    public static final int $stable = 0;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    public SearchHistoryActivity() {
        super(R.layout.activity_search_history);
    }

    @Override
    public final AndroidInjector<Object> androidInjector() {
        // AndroidInjection.inject sets this field in onCreate. A request made before that reaches
        // Kotlin's lateinit error, which throws UninitializedPropertyAccessException.
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector = this.androidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate because that call can restore fragments. Those
        // fragments may ask this activity for its injector, which must already be set.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the earlier fragment itself. Adding another fragment here would put a second
        // copy in the container.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_search_history_content, new SearchHistoryFragment());
            fragmentTransaction.commit();
        }
    }
}
