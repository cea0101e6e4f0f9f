/*
 * Provider that builds a new ActivityInjectorProvider on every get, taking the app component from
 * slotC and passing slotD cast to MultiRoleHolder.
 */
package app.di;

import app.injection.MultiRoleHolder;


/**
 * Supplies an {@link ActivityInjectorProvider} for the entry selected by {@code id}.
 */
public final class ViewModelProvider implements dagger.internal.Provider<Object> {
    public final MultiRoleHolder component;
    public final int id;

    public ViewModelProvider(MultiRoleHolder component, int pos) {
        this.id = pos;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                // Id 0 maps to slot 15, a ZalleTorLandingFragment with ComponentInjector2 21. Id 1
                // maps to slot 17, a ZalleTorOptionsFragment with MemberInjector 23. Any other id
                // maps to slot 13, a NotificationsPermissionFragment with CompoundDrawableSpan 26.
                return new ActivityInjectorProvider((AppComponent)component.slotC, (MultiRoleHolder)component.slotD, 15);
            }
            case 1: {
                return new ActivityInjectorProvider((AppComponent)component.slotC, (MultiRoleHolder)component.slotD, 17);
            }
            default: {
                return new ActivityInjectorProvider((AppComponent)component.slotC, (MultiRoleHolder)component.slotD, 13);
            }
        }
    }
}
