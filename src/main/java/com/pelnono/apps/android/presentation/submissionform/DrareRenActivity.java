/*
 * Hosts the multi-step submission form for a thread type read from the launching intent; onCreate
 * throws when the intent has no extras or no thread type. On first creation it takes a form id,
 * adds the form fragment with the thread type and id as arguments, and tells the header view model
 * the form was created. On re-creation it only restores the id from saved state, which
 * onSaveInstanceState wrote. The form and header view models are created lazily from their own
 * factory, store and extras producers; the form model is refreshed on new intents and asked to
 * close by the toolbar's home button.
 */
package com.pelnono.apps.android.presentation.submissionform;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.j2_2;

import com.pelnono.presentation.thread.ThreadType;
import com.tippingcanoe.hukd.R;

import helpers.Helpers;

import reflection.ClassRefs;

import factories.ViewModelFactoryProducer;

import compat.ContextResources;

import injection.Injector;
import injection.InjectorOwner;

import transactions.FragmentRecord;

import form.SubmissionFormFragment;

import header.HeaderViewModel;

import viewmodel.FormViewModel;

import support.Support;

import state.FormUiState;

import extras.IntentExtras;

import tuples.KeyValue;

import producers.ExtrasProducer;
import producers.StoreProducer;

import base.BaseActivity;

public final class DrareRenActivity extends BaseActivity implements InjectorOwner {
    /**
     * Filled by injection during onCreate; androidInjector() fails while this is still null.
     */
    public Injector androidInjector;

    public j2_2 viewModelFactory;

    /**
     * Not created until its first getValue(), which happens in onNewIntent or
     * onOptionsItemSelected, never in onCreate.
     */
    public final ViewModelLazy formViewModel;

    /**
     * First read in onCreate, and only on a fresh start.
     */
    public final ViewModelLazy headerViewModel;

    /**
     * Null until onCreate sets it, from a fresh id or from saved state.
     */
    public String formId;

    public DrareRenActivity() {
        ViewModelFactoryProducer factory = new ViewModelFactoryProducer(this, 1);
        formViewModel = new ViewModelLazy(ClassRefs.kotlinClass(FormViewModel.class), new StoreProducer(this, 11), factory, new ExtrasProducer(this, 11));
        ViewModelFactoryProducer headerFactory = new ViewModelFactoryProducer(this, 0);
        headerViewModel = new ViewModelLazy(ClassRefs.kotlinClass(HeaderViewModel.class), new StoreProducer(this, 12), headerFactory, new ExtrasProducer(this, 12));
    }

    @Override
    public final Injector androidInjector() {
        Injector injector = this.androidInjector;
        if (injector != null) {
            return injector;
        }
        // throwUninitialized is called for a null injector, and the following throw null ends the
        // method with a NullPointerException if that call returns.
        Support.throwUninitialized("androidInjector");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Helpers.inject(this);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a missing thread type both fall through to the
        // IllegalStateException at the end of this method.
        if (extras != null) {
            ThreadType threadType = (ThreadType) IntentExtras.getParcelable(extras, "com.tippingcanoe.hukd.extra:thread_type", ThreadType.class);
            if (threadType != null) {
                // Only a fresh start builds the form fragment; on re-creation the FragmentManager
                // restores the existing fragment, so adding it again would create a second copy.
                if (savedInstanceState == null) {
                    String uuid = IntentExtras.getFormId();
                    Support.checkValue(uuid, "getFormId(...)");
                    // Stored in the field before the fragment is built, because the fragment
                    // arguments are read back from this field.
                    this.formId = uuid;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Support.checkValue(fragmentManager, "getSupportFragmentManager(...)");
                    FragmentRecord transaction = new FragmentRecord(fragmentManager);
                    // read of the fragment's companion value, otherwise unused
                    int companion = SubmissionFormFragment.companion;
                    String currentFormId = this.formId;
                    if (currentFormId == null) {
                        Support.throwUninitialized("formId");
                        throw null;
                    }
                    Fragment fragment = new SubmissionFormFragment();
                    fragment.setArguments(Helpers.bundleOf(new KeyValue("arg:thread_type", threadType), new KeyValue("arg:form_id", currentFormId)));
                    transaction.addOp(R.id.content, fragment, null, 1);
                    transaction.commit(false);
                    ((HeaderViewModel) this.headerViewModel.getValue()).onFormCreated();
                } else {
                    // The saved id is preferred, and IntentExtras.getFormId() is used only when
                    // the saved state has no entry under state:form_id.
                    String string = savedInstanceState.getString("state:form_id", IntentExtras.getFormId());
                    Support.checkValue(string, "getString(...)");
                    this.formId = string;
                }
                Support actionBar = getActionBarCompat();
                if (actionBar != null) {
                    // DEAL gets the deal title, and every other thread type gets the voucher
                    // title.
                    actionBar.setTitle(getString(threadType == ThreadType.DEAL ? R.string.multi_step_form_header_deal_title : R.string.multi_step_form_header_voucher_title));
                }
                Drawable drawable = ContextResources.getDrawable(this, R.drawable.ic_close);
                if (drawable != null) {
                    // mutate() gives this drawable its own state, so the tint does not change
                    // other drawables loaded from the same ic_close resource.
                    Drawable mutated = drawable.mutate();
                    if (mutated != null) {
                        mutated.setTint(getColor(R.color.white_navigation_icon));
                    }
                }
                Support navigationBar = getActionBarCompat();
                if (navigationBar != null) {
                    // The same drawable object is passed whether or not tinting ran, and null is
                    // passed if getDrawable returned null.
                    navigationBar.setHomeIndicator(drawable);
                }
                // The successful path returns here, skipping the exception below.
                return;
            }
        }
        throw new IllegalStateException("no thread type found in intent");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate's re-creation branch reads, so the form keeps its id
        // across re-creation.
        outState.putString("state:form_id", this.formId);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent delivered to an existing activity does not run onCreate again, so the form
        // view model is refreshed here instead.
        super.onNewIntent(intent);
        ((FormViewModel) this.formViewModel.getValue()).refresh();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Support.checkParameter(item, "item");
        // The home button closes the form only when no submission is in progress, yet the event is
        // reported as handled either way, so the base class never acts on it.
        if (item.getItemId() == android.R.id.home) {
            ViewModelLazy viewModel = this.formViewModel;
            if (!((FormUiState) ((FormViewModel) viewModel.getValue()).state.getValue()).form.submission.inProgress) {
                ((FormViewModel) viewModel.getValue()).onClose();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
