/*
 * Turns shared text into a voucher draft by opening the posting form with the incoming EXTRA_TEXT,
 * tagged as a share-intent source.
 */
package com.pelnono.apps.android.presentation.submissionform;

import android.content.Intent;

import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource;
import com.pelnono.presentation.thread.ThreadType;

import app.form2.BaseSubmissionFormActivity;

public final class ShareVoucherActivity extends BaseSubmissionFormActivity {

    @Override
    public final void setUpContent() {
        startActivity(PostThreadActivity.Companion.createIntent(this, ThreadType.VOUCHER, SubmissionFormNavigationSource.SHARE_INTENT, getIntent().getStringExtra(Intent.EXTRA_TEXT), null, null));
        // Finishing keeps this forwarding screen off the back stack.
        finish();
    }
}
