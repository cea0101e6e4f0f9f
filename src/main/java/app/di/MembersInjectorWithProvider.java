/*
 * Returns an injector for a GroupListFragment when type is 0 and one for a GroupListFragment2 for
 * any other type, each built from a number, appComponent and a ThreadUseCases object.
 * ProviderWithProvider creates this factory with type 0 or 1.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.dispatch.BadgeHelper;
import app.dispatch.CompoundDrawableSpan;

import group.list.GroupListFragment;
import group.list.GroupListFragment2;

import usecases.ThreadUseCases;


public final class MembersInjectorWithProvider implements AndroidInjector.Factory<Object> {

    public final int type;
    public final AppComponent appComponent;
    public final ThreadUseCases provider;

    public MembersInjectorWithProvider(AppComponent appComponent, ThreadUseCases dependency, int type) {
        this.type = type;
        this.appComponent = appComponent;
        // The parameter named dependency is stored under the field name provider; both names refer
        // to the same ThreadUseCases object.
        provider = dependency;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                GroupListFragment groupListFragment = (GroupListFragment) obj;
                groupListFragment.getClass();
                return new BadgeHelper(19, appComponent, this.provider);
            default:
                GroupListFragment2 groupListFragment2 = (GroupListFragment2) obj;
                groupListFragment2.getClass();
                return new CompoundDrawableSpan(20, appComponent, this.provider);
        }
    }
}
