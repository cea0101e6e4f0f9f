/*
 * Maps a fixed id to one of six receiver types. On each create call it casts the given object to
 * that type, rejects null through getClass and returns a new injector built from appComponent and
 * a number. Ids 0 to 4 have their own cases, and any other id takes the default branch, which
 * expects a WhatsNewFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.adapter.delegates.ThreadDetailFragment;
import app.fragment.WhatsNewFragment;
import app.userprofile.OpenProductCoroutine;
import app.adapter.delegates.ThreadReplyFragment;
import app.userprofile.UserProfileFragment;

import com.pelnono.apps.android.app.activity.WhatsNewActivity;


public final class MembersInjectorFactory2 implements AndroidInjector.Factory<Object> {

    public final int id;
    public final AppComponent appComponent;

    public MembersInjectorFactory2(AppComponent appComponent, int id) {
        this.id = id;
        this.appComponent = appComponent;
    }

    /**
     * Numbers here run from 25 to 28 and repeat across classes: 27 goes to SwitchMembersInjector
     * for id 1 and to MemberInjector for id 2, so the class and number must stay paired when
     * editing.
     */
    @Override
    public final AndroidInjector<Object> create(Object obj) {
        int switch_field = id;
        switch (switch_field) {
            case 0:
                UserProfileFragment userProfileFragment = (UserProfileFragment) obj;
                userProfileFragment.getClass();
                return new ComponentInjector2(appComponent, 25);
            case 1:
                ThreadDetailFragment discussion = (ThreadDetailFragment) obj;
                discussion.getClass();
                return new SwitchMembersInjector(appComponent, 27);
            case 2:
                ThreadReplyFragment threadReplyFragment = (ThreadReplyFragment) obj;
                threadReplyFragment.getClass();
                return new MemberInjector(appComponent, 27);
            case 3:
                OpenProductCoroutine openProductCoroutine = (OpenProductCoroutine) obj;
                openProductCoroutine.getClass();
                return new ComponentInjector2(appComponent, 26);
            case 4:
                WhatsNewActivity whatsNewActivity = (WhatsNewActivity) obj;
                whatsNewActivity.getClass();
                return new SwitchMembersInjector(appComponent, 28);
            default:
                WhatsNewFragment whatsNewFragment = (WhatsNewFragment) obj;
                whatsNewFragment.getClass();
                return new MemberInjector(appComponent, 28);
        }
    }
}
