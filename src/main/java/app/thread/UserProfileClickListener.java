/*
 * Click listener for the older user profile screen, where the action code fixed at construction
 * picks the effect. Action 0 asks a loader to follow or unfollow, or shows a snackbar when the
 * user cannot be followed. Action 1 opens a conversation, and action 2 shares the profile link
 * through a chooser. Any other code moves the tab pager to page index 4. All user data is read
 * from the activity's fields at click time, and actions 1 and 2 only log when the data they need
 * is missing.
 */
package app.thread;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import com.pelnono.apps.android.app.activity.ConversationActivity;
import com.pelnono.apps.android.app.activity.UserProfileActivityOld;
import com.tippingcanoe.hukd.R;

import app.logging.LogCategory;
import app.threaddetail2.Logger;
import app.snackbar.Snackbars;
import app.tagged.LoaderManagerCompat;

public final class UserProfileClickListener implements View.OnClickListener {
    public final int action;
    public final UserProfileActivityOld activity;

    public UserProfileClickListener(
            UserProfileActivityOld activity,
            int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                UserProfileActivityOld activity = this.activity;
                if (activity.followable) {
                    // The request asks for the opposite of the view's checked state, so a checked
                    // view sends follow=false; the clicked view must implement Checkable or the
                    // cast fails.
                    boolean follow = !((Checkable) view).isChecked();
                    Bundle bundle = new Bundle(2);
                    bundle.putLong("arg:user_id", activity.userId);
                    bundle.putBoolean("arg:follow", follow);
                    LoaderManagerCompat loaderManagerCompat = LoaderManagerCompat.getInstance(activity);
                    int loaderId = R.id.loader_post_user_follow;
                    loaderManagerCompat.initLoader(loaderId, bundle, activity.loaderCallbacks);
                    return;
                }
                // No request is made for a user who cannot be followed; the user sees a snackbar
                // instead.
                String string = activity.getString(R.string.snackbar_error_user_not_followable);
                Snackbars.showSnackbarWithText(activity, 0, string);
                return;
            }
            case 1: {
                UserProfileActivityOld activity = this.activity;
                // Without a username no conversation opens; the click is only logged.
                if (!TextUtils.isEmpty(activity.username)) {
                    ConversationActivity.startConversation(activity, activity.username, activity.userId);
                    return;
                }
                Logger.log(LogCategory.LEGACY_JAVA, "UserProfileActivityOld", "onCreate() mUsername is null.", 8);
                return;
            }
            case 2: {
                UserProfileActivityOld activity = this.activity;
                if (!TextUtils.isEmpty(activity.username) && !TextUtils.isEmpty(activity.pepperUrl)) {
                    Intent intent = new Intent().setAction("android.intent.action.SEND");
                    // The calling package is stored under both the androidx and the
                    // support-library keys, so a reader of either key finds it.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.addFlags(524288);
                    // Unwrap the context chain to find the calling activity, if any.
                    Context context = activity;
                    Activity callingActivity = null;
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            break;
                        }
                        // The activity is itself an Activity and a ContextWrapper, so the first
                        // pass matches it and the loop ends at once; a context that is not a
                        // ContextWrapper would end the walk with no calling activity.
                        if (context instanceof Activity) {
                            callingActivity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (callingActivity != null) {
                        ComponentName componentName = callingActivity.getComponentName();
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    intent.setType("text/plain");
                    String str = activity.pepperUrl;
                    // The profile link is the shared text and the username is the subject.
                    intent.putExtra("android.intent.extra.TEXT", (CharSequence) str);
                    intent.putExtra("android.intent.extra.SUBJECT", activity.username);
                    intent.setAction("android.intent.action.SEND");
                    // Any stream extra and clip data are removed so that only plain text is
                    // shared.
                    intent.removeExtra("android.intent.extra.STREAM");
                    intent.setClipData(null);
                    // Masking with -2 clears only the lowest flag bit and keeps all the others.
                    intent.setFlags(intent.getFlags() & -2);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
                    return;
                }
                Logger.log(LogCategory.LEGACY_JAVA, "UserProfileActivityOld", "shareUser() mUsername or mPepperUrl is null.", 8);
                return;
            }
            default: {
                // Every action code outside 0 to 2 lands here and selects page index 4.
                this.activity.tabsController.getViewPager().setCurrentItem(4);
                return;
            }
        }
    }
}
