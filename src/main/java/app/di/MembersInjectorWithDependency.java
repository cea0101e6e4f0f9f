/*
 * Picks one of five receiver types by a fixed type code and returns a new injector that receives
 * both the app-wide component and an ActivityComponentImpl. create casts obj to the expected type
 * and calls getClass, so a wrong type or a null object fails before any injector is built. Types 0
 * to 3 are listed, and every other code expects a ThreadListFragment.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.dispatch.BadgeHelper;
import app.dispatch.CompoundDrawableSpan;
import app.dispatch.PreferenceModule;
import app.dispatch.TaggedHolder;
import app.tagged.LoaderManagerCompat;

import group.list.GroupListFragment;
import group.list.GroupListFragment2;

import presentation.threadlist.ThreadListFragment;
import presentation.threadlist.ThreadListFragment2;

import thread.mainlist.MainViewPagerFragment;


public final class MembersInjectorWithDependency implements AndroidInjector.Factory<Object> {

    public final int type;
    public final AppComponent appComponent;
    /**
     * Passed unchanged into every injector this factory creates; no null check is made.
     */
    public final ActivityComponentImpl dependency;

    public MembersInjectorWithDependency(AppComponent appComponent, ActivityComponentImpl dependency, int type) {
        this.type = type;
        this.appComponent = appComponent;
        this.dependency = dependency;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                GroupListFragment groupListFragment = (GroupListFragment) obj;
                groupListFragment.getClass();
                // These constructors take the number first, then appComponent, then the
                // dependency. Cases 0 to 2 use 20 and the last two use 23, each with a different
                // class.
                return new LoaderManagerCompat(20, appComponent, this.dependency);
            case 1:
                GroupListFragment2 groupListFragment2 = (GroupListFragment2) obj;
                groupListFragment2.getClass();
                return new PreferenceModule(20, appComponent, this.dependency);
            case 2:
                ThreadListFragment2 threadListFragment2 = (ThreadListFragment2) obj;
                threadListFragment2.getClass();
                return new BadgeHelper(20, appComponent, this.dependency);
            case 3:
                MainViewPagerFragment mainViewPagerFragment = (MainViewPagerFragment) obj;
                mainViewPagerFragment.getClass();
                return new CompoundDrawableSpan(23, appComponent, this.dependency);
            default:
                ThreadListFragment threadListFragment = (ThreadListFragment) obj;
                threadListFragment.getClass();
                // Only TaggedHolder takes an extra boolean, fixed to false here.
                return new TaggedHolder(23, appComponent, this.dependency, false);
        }
    }
}
