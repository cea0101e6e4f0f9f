/*
 * List screen for the users who liked a comment. It gives the base list activity a tag and a
 * fragment built from the comment id extra that getIntent sets.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.BaseListFragment;

import app.fragment.CommentLikersFragment;

import app.thread.UserListBaseActivity;

import app.window.SystemBars;

import app.display.ColorAttribute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tippingcanoe.hukd.R;

public class CommentLikersActivity extends UserListBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public CommentLikersActivity() {
        super(0);
    }

    @Override
    public final String getFragmentTag() {
        return "CommentLikersFragment";
    }

    @Override
    public final BaseListFragment createFragment(Intent intent) {
        // The id defaults to -1 when missing, and any negative id returns null instead of a
        // fragment; an id of 0 is accepted.
        long commentId = intent.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1);
        CommentLikersFragment fragment = null;
        if (commentId > -1) {
            fragment = new CommentLikersFragment();
            Bundle args = new Bundle(1);
            args.putLong("arg:comment_id", commentId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after the base setup. The first flag is always false here, while the second is
        // true in day mode only.
        SystemBars.applySystemBarColors(getWindow(), this, false, !SystemBars.isNightMode(this), new ColorAttribute(R.attr.colorBackgroundOld), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);
    }

    // The intent the thread screen's CommandHandler starts (CommentLikerArgs): the extra createFragment reads.
    public static Intent getIntent(Context context, long commentId) {
        return new Intent(context, CommentLikersActivity.class).putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId);
    }
}
