/*
 * Builds the Dagger member injector for one Android entry type, such as a settings fragment, an
 * activity or a broadcast receiver. Each factory instance is fixed to one kind when it is built.
 * Every create call checks the passed object against the type that kind names, then returns a new
 * injector bound to the same AppComponent. Kinds 0 to 28 each name a distinct type, and any other
 * value falls through to EditAccountSettingsActivity. Most kinds rotate over
 * SwitchMembersInjector, MemberInjector and ComponentInjector2, with the index rising by one each
 * round, so one injector class serves several targets.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity;
import com.pelnono.apps.android.app.activity.ConversationActivity;
import com.pelnono.apps.android.app.activity.DealThreadActivity;
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity;
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity;
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity;
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver;
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver;
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver;
import com.pelnono.presentation.customappicon.CustomAppIconActivity;
import com.pelnono.presentation.torvera.DailyPickDetailActivity;
import com.pelnono.presentation.dispatch.DispatchActivity;
import csat.CsatSurveyBottomSheet;
import app.torvera.TorveRaFragment;
import app.torvera.TorveRaFragment2;
import cylelia.LorlazaFragment;
import app.dispatch.PreferenceModule;
import app.dispatch.TaggedHolder;
import app.fragment.AccountActivationFragment;
import app.fragment.AccountActivationRequiredFragment;
import app.fragment.AdditionalInfoLikersFragment;
import app.fragment.ChooseRecipientFragment;
import app.fragment.CommentLikersFragment;
import app.fragment.ConversationFragment;
import app.fragment.CountrySelectionFragment;
import app.fragment.DeleteAccountFragment;
import app.fragment.DeleteAccountIntroFragment;
import app.fragment.EditUserProfileFragment;
import app.adapter.delegates.TabbedProfileFragment;
import app.settings2.AboutSettingsFragment;
import app.settings2.DealFeedSettingsFragment;
import app.settings2.NotificationSettingsFragment;

public final class ActivityInjectorFactory implements AndroidInjector.Factory<Object> {
    // Selects which target type the created injector fills in.
    public final int kind;
    /**
     * Handed to every injector this factory creates, so all injectors from one factory share the
     * same component.
     */
    public final AppComponent component;

    /**
     * The kind is not range-checked here; a value outside 0 to 28 only takes effect in create,
     * through the default branch.
     */
    public ActivityInjectorFactory(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        // A new injector object is returned on each call, so nothing is cached between two create
        // calls for the same kind.
        switch (this.kind) {
            // Casting and then calling getClass makes a wrong argument fail with
            // ClassCastException, and a null one with NullPointerException, before any injector
            // exists. The Class value itself is dropped, and every case uses this check.
            case 0:
                ((AboutSettingsFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 0);
            case 1:
                ((AccountActivationFragment) obj).getClass();
                return new MemberInjector(this.component, 0);
            case 2:
                ((AccountActivationRequiredFragment) obj).getClass();
                return new ComponentInjector2(this.component, 0);
            case 3:
                ((AdditionalInfoLikersFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 1);
            case 4:
                ((EditUserProfileFragment) obj).getClass();
                return new MemberInjector(this.component, 1);
            case 5:
                ((AndroidNotificationDispatchActivity) obj).getClass();
                return new ComponentInjector2(this.component, 1);
            case 6:
                ((NotificationSettingsFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 2);
            case 7:
                ((AndroidTemplateNotificationBroadcastReceiver) obj).getClass();
                return new MemberInjector(this.component, 2);
            case 8:
                ((AndroidTemplateNotificationCanceledBroadcastReceiver) obj).getClass();
                return new ComponentInjector2(this.component, 2);
            case 9:
                ((DealFeedSettingsFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 3);
            case 10:
                ((TabbedProfileFragment) obj).getClass();
                return new MemberInjector(this.component, 3);
            case 11:
                ((ChooseRecipientFragment) obj).getClass();
                return new ComponentInjector2(this.component, 3);
            case 12:
                ((CommentLikersFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 4);
            case 13:
                ((ConversationActivity) obj).getClass();
                return new MemberInjector(this.component, 4);
            case 14:
                ((ConversationFragment) obj).getClass();
                return new ComponentInjector2(this.component, 4);
            case 15:
                ((CountrySelectionFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 5);
            case 16:
                ((CsatSurveyBottomSheet) obj).getClass();
                return new MemberInjector(this.component, 5);
            case 17:
                ((CustomAppIconActivity) obj).getClass();
                return new ComponentInjector2(this.component, 5);
            case 18:
                ((DailyPickDetailActivity) obj).getClass();
                return new SwitchMembersInjector(this.component, 6);
            // Kind 19 leaves the rotation: PreferenceModule is built with the constant 19 instead
            // of an index, and MemberInjector index 6 moves on to kind 20.
            case 19:
                ((TorveRaFragment) obj).getClass();
                return new PreferenceModule(this.component, 19);
            case 20:
                ((TorveRaFragment2) obj).getClass();
                return new MemberInjector(this.component, 6);
            // Kinds 21 and 26 share ActivityMembersInjector2 with indexes 0 and 1, which is why
            // kind 22 goes back to ComponentInjector2 with index 6.
            case 21:
                ((DealThreadActivity) obj).getClass();
                return new ActivityMembersInjector2(this.component, 0);
            case 22:
                ((LorlazaFragment) obj).getClass();
                return new ComponentInjector2(this.component, 6);
            case 23:
                ((DeleteAccountFragment) obj).getClass();
                return new SwitchMembersInjector(this.component, 7);
            case 24:
                ((DeleteAccountIntroFragment) obj).getClass();
                return new MemberInjector(this.component, 7);
            case 25:
                ((DeviceBootBroadcastReceiver) obj).getClass();
                return new ComponentInjector2(this.component, 7);
            case 26:
                ((DiscussionThreadActivity) obj).getClass();
                return new ActivityMembersInjector2(this.component, 1);
            case 27:
                ((DiscussionThreadsActivity) obj).getClass();
                // Kind 27 is the only case whose injector is built from the component alone, with
                // no index.
                return new ActivityComponentImpl(this.component);
            case 28:
                ((DispatchActivity) obj).getClass();
                // Like kind 19, kind 28 passes the constant 19 rather than a rotation index.
                return new TaggedHolder(this.component, 19);
            // Reached by kind 29 and by any other value outside 0 to 28, for example -1. A bad
            // kind therefore surfaces as a ClassCastException unless the object happens to be an
            // EditAccountSettingsActivity. This branch uses SwitchMembersInjector index 8.
            default:
                ((EditAccountSettingsActivity) obj).getClass();
                return new SwitchMembersInjector(this.component, 8);
        }
    }
}
