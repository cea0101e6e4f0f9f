/*
 * Supplies a new ActivityInjectorProvider on each get, built from the AppComponent and
 * MultiRoleHolder kept in the source holder's slotC and slotD. Kind 0 tags it 16, kind 1 tags it
 * 18, and any other kind 14.
 */
package app.di;

import app.injection.MultiRoleHolder;

public final class RepositoryProvider implements dagger.internal.Provider<Object> {
    public final MultiRoleHolder source;
    public final int kind;

    public RepositoryProvider(MultiRoleHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                MultiRoleHolder holder = source;
                // Both slots are cast on each call, so a holder whose slots hold other types makes
                // get throw ClassCastException.
                AppComponent component = (AppComponent) holder.slotC;
                MultiRoleHolder dependency = (MultiRoleHolder) holder.slotD;
                return new ActivityInjectorProvider(component, dependency, 16);
            }
            case 1: {
                MultiRoleHolder holder = source;
                AppComponent component = (AppComponent) holder.slotC;
                MultiRoleHolder dependency = (MultiRoleHolder) holder.slotD;
                return new ActivityInjectorProvider(component, dependency, 18);
            }
            default: {
                MultiRoleHolder holder = source;
                AppComponent component = (AppComponent) holder.slotC;
                MultiRoleHolder dependency = (MultiRoleHolder) holder.slotD;
                return new ActivityInjectorProvider(component, dependency, 14);
            }
        }
    }
}
