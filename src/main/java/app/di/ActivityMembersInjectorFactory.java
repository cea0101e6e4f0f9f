/*
 * Maps a fixed integer id, chosen when the factory is built, to one injector for one receiver
 * type. create casts the incoming object to the type that id expects and returns a newly built
 * injector that holds the shared appComponent and a number set per case. The id never changes
 * after construction, so one factory instance always serves the same receiver type and always
 * yields the same injector class. Ids 0 to 28 have their own cases and every other value falls to
 * the last branch. Nothing is cached, so each create call builds a new injector.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.db.converter.InjectionProvider;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.fragment.CommentFragment;
import app.fragment.PostAdditionalInfoFragment;
import app.fragment.PostThreadUpdateFragment;
import app.fragment.ResetPasswordFragment;
import app.form2.BaseSubmissionFormActivity;
import app.injection.MultiRoleHolder;
import app.postthread.PostThreadFragment;
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment;
import app.reminder.creation.ReminderPermissionBottomSheet;
import app.settings2.PepperNotificationsFragment;
import app.tagged.LoaderManagerCompat;
import app.ui.feed.ReferralOffersFragment;
import app.ui.imageselect.ImageSelectionDialogFragment;

import com.pelnono.apps.android.app.activity.PostCommentActivity;
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity;
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity;
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity;
import com.pelnono.apps.android.app.activity.PreferenceActivity;
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService;
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver;
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver;
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity;
import com.pelnono.apps.android.presentation.submissionform.ShareDealActivity;
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity;
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver;
import com.pelnono.presentation.report.ReportActivity;

import drareren.DrareRenEssentialsFragment;
import drareren.DrareRenFragment;
import drareren.DrareRenFragment2;
import drareren.DrareRenFragment3;
import drareren.DrareRenPagerFragment;
import drareren.BelraRoFragment;

import presentation.threadlist.ThreadListComponent;


/**
 * Implements AndroidInjector.Factory over Object, so callers pass untyped instances and the casts
 * inside create check the real type at runtime.
 */
public final class ActivityMembersInjectorFactory implements AndroidInjector.Factory<Object> {

    /**
     * Selects the switch branch in create; it is set once in the constructor and read on every
     * call.
     */
    public final int id;
    /**
     * Passed on to every injector this factory returns; create never reads from it itself.
     */
    public final AppComponent appComponent;

    /**
     * Stores both values without checks, so a null appComponent is accepted here and passed into
     * each injector built later.
     */
    public ActivityMembersInjectorFactory(AppComponent appComponent, int id) {
        this.id = id;
        this.appComponent = appComponent;
    }

    /**
     * Each case follows the same three steps. It casts obj to the expected type, which throws
     * ClassCastException for anything else. It calls getClass, which throws NullPointerException
     * when obj is null and otherwise has no effect. It then constructs the matching injector. For
     * example, id 13 requires a PostThreadActivity and returns new MultiRoleHolder(appComponent,
     * 17).
     */
    @Override
    public final AndroidInjector<Object> create(Object obj) {
        // Holds the chosen injector only until the return in the same case; no branch falls
        // through, so the value is never read across cases.
        AndroidInjector<Object> delegate;
        switch (id) {
            case 0:
                PepperFirebaseMessagingService pepperFirebaseMessagingService = (PepperFirebaseMessagingService) obj;
                // The call's only effect is to throw NullPointerException for a null obj before
                // any injector is built.
                pepperFirebaseMessagingService.getClass();
                // The number after appComponent goes with the injector class: 14 goes to
                // SwitchMembersInjector here, to MemberInjector in case 1 and to
                // ComponentInjector2 in case 2, so when editing a case the class and number must
                // be changed together.
                delegate = new SwitchMembersInjector(appComponent, 14);
                return delegate;
            case 1:
                PepperNotificationsFragment pepperNotificationsFragment = (PepperNotificationsFragment) obj;
                pepperNotificationsFragment.getClass();
                delegate = new MemberInjector(appComponent, 14);
                return delegate;
            case 2:
                PostCommentActivity postCommentActivity = (PostCommentActivity) obj;
                postCommentActivity.getClass();
                delegate = new ComponentInjector2(appComponent, 14);
                return delegate;
            case 3:
                CommentFragment commentFragment = (CommentFragment) obj;
                commentFragment.getClass();
                delegate = new SwitchMembersInjector(appComponent, 15);
                return delegate;

            case 4:
                // The cast, not the local variable name, fixes the required type: id 4 needs a
                // DrareRenFragment3.
                DrareRenFragment3 drareRenFragment2 = (DrareRenFragment3) obj;
                drareRenFragment2.getClass();
                // Across this switch InjectionProvider gets 3, 4, 5 and 6, for ids 4, 5, 6 and 9,
                // each number once.
                delegate = new InjectionProvider(appComponent, 3);
                return delegate;
            case 5:
                DrareRenFragment2 drareRenFragment = (DrareRenFragment2) obj;
                drareRenFragment.getClass();
                delegate = new InjectionProvider(appComponent, 4);
                return delegate;
            case 6:
                DrareRenEssentialsFragment drareRenEssentialsFragment = (DrareRenEssentialsFragment) obj;
                drareRenEssentialsFragment.getClass();
                delegate = new InjectionProvider(appComponent, 5);
                return delegate;
            case 7:
                DrareRenFragment drareRenFragment3 = (DrareRenFragment) obj;
                drareRenFragment3.getClass();
                // ThreadListComponent is built with 2 for id 7 and 3 for id 8.
                delegate = new ThreadListComponent(appComponent, 2);
                return delegate;
            case 8:
                DrareRenPagerFragment drareRenPagerFragment = (DrareRenPagerFragment) obj;
                drareRenPagerFragment.getClass();
                delegate = new ThreadListComponent(appComponent, 3);
                return delegate;
            case 9:
                DrareRenThreadActivity drareRenThreadActivity = (DrareRenThreadActivity) obj;
                drareRenThreadActivity.getClass();
                delegate = new InjectionProvider(appComponent, 6);
                return delegate;
            case 10:
                BelraRoFragment belraRoFragment = (BelraRoFragment) obj;
                belraRoFragment.getClass();
                delegate = new MemberInjector(appComponent, 15);
                return delegate;
            case 11:
                NorlaRaThreadActivity norlaRaThreadActivity = (NorlaRaThreadActivity) obj;
                norlaRaThreadActivity.getClass();
                delegate = new ComponentInjector2(appComponent, 15);
                return delegate;
            case 12:
                PostFeedbackThreadActivity postFeedbackThreadActivity = (PostFeedbackThreadActivity) obj;
                postFeedbackThreadActivity.getClass();
                delegate = new SwitchMembersInjector(appComponent, 16);
                return delegate;
            case 13:
                PostThreadActivity postThreadActivity = (PostThreadActivity) obj;
                postThreadActivity.getClass();
                // MultiRoleHolder appears twice, with 17 for id 13 and 18 for id 17.
                delegate = new MultiRoleHolder(appComponent, 17);
                return delegate;
            case 14:
                PostAdditionalInfoFragment postAdditionalInfoFragment = (PostAdditionalInfoFragment) obj;
                postAdditionalInfoFragment.getClass();
                delegate = new MemberInjector(appComponent, 16);
                return delegate;
            case 15:
                PostThreadFragment postThreadFragment = (PostThreadFragment) obj;
                postThreadFragment.getClass();
                delegate = new ComponentInjector2(appComponent, 16);
                return delegate;
            case 16:
                PostThreadUpdateFragment postThreadUpdateFragment = (PostThreadUpdateFragment) obj;
                postThreadUpdateFragment.getClass();
                delegate = new SwitchMembersInjector(appComponent, 17);
                return delegate;
            case 17:
                PreferenceActivity preferenceActivity = (PreferenceActivity) obj;
                preferenceActivity.getClass();
                delegate = new MultiRoleHolder(appComponent, 18);
                return delegate;
            case 18:
                QuickReplyBroadcastReceiver quickReplyBroadcastReceiver = (QuickReplyBroadcastReceiver) obj;
                quickReplyBroadcastReceiver.getClass();
                delegate = new MemberInjector(appComponent, 17);
                return delegate;
            case 19:
                ReferralOffersFragment referralOffersFragment = (ReferralOffersFragment) obj;
                referralOffersFragment.getClass();
                delegate = new ComponentInjector2(appComponent, 17);
                return delegate;
            case 20:
                ReminderAlarmBroadcastReceiver reminderAlarmBroadcastReceiver = (ReminderAlarmBroadcastReceiver) obj;
                reminderAlarmBroadcastReceiver.getClass();
                delegate = new SwitchMembersInjector(appComponent, 18);
                return delegate;
            case 21:
                ReminderCreationBottomSheetDialogFragment reminderCreationBottomSheetDialogFragment = (ReminderCreationBottomSheetDialogFragment) obj;
                reminderCreationBottomSheetDialogFragment.getClass();
                delegate = new MemberInjector(appComponent, 18);
                return delegate;
            case 22:
                ReminderPermissionBottomSheet reminderPermissionBottomSheet = (ReminderPermissionBottomSheet) obj;
                reminderPermissionBottomSheet.getClass();
                delegate = new ComponentInjector2(appComponent, 18);
                return delegate;
            case 23:
                ReportActivity reportActivity = (ReportActivity) obj;
                reportActivity.getClass();
                delegate = new SwitchMembersInjector(appComponent, 19);
                return delegate;
            case 24:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) obj;
                resetPasswordFragment.getClass();
                delegate = new MemberInjector(appComponent, 19);
                return delegate;
            case 25:
                ImageSelectionDialogFragment imageSelectionDialogFragment = (ImageSelectionDialogFragment) obj;
                imageSelectionDialogFragment.getClass();
                delegate = new ComponentInjector2(appComponent, 19);
                return delegate;
            case 26:
                ShareDealActivity shareDealActivity = (ShareDealActivity) obj;
                shareDealActivity.getClass();
                // LoaderManagerCompat is the only injector in this switch built from appComponent
                // alone, with no number.
                delegate = new LoaderManagerCompat(appComponent);
                return delegate;
            case 27:
                BaseSubmissionFormActivity baseSubmissionFormActivity = (BaseSubmissionFormActivity) obj;
                baseSubmissionFormActivity.getClass();
                // CompoundDrawableSpan and PreferenceModule (in the default branch) both receive
                // 21, and each is the only use of its class in this switch.
                delegate = new CompoundDrawableSpan(appComponent, 21);
                return delegate;
            case 28:
                ShareThreadBroadcastReceiver shareThreadBroadcastReceiver = (ShareThreadBroadcastReceiver) obj;
                shareThreadBroadcastReceiver.getClass();
                delegate = new SwitchMembersInjector(appComponent, 20);
                return delegate;
            // Reached for every id other than 0 to 28, including negatives and values above 28, so
            // a factory built with an unlisted id behaves exactly like id 29 and demands a
            // ShareVoucherActivity.
            default:
                ShareVoucherActivity shareVoucherActivity = (ShareVoucherActivity) obj;
                shareVoucherActivity.getClass();
                delegate = new PreferenceModule(appComponent, 21);
                return delegate;
        }
    }
}
