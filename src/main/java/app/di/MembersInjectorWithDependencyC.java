/*
 * Chooses by type code among four receiver types and returns a new injector that carries both
 * appComponent and an InjectionProvider. Each create call casts obj to the expected type, so a
 * mismatch throws ClassCastException, and getClass rejects null.
 */
package app.di;

import dagger.android.AndroidInjector;

import ads.AdRequestFactory;

import app.db.converter.InjectionProvider;
import app.fragment.DealPostThreadFragment;
import app.fragment.NorlaRaFragment;
import app.fragment.PostFeedbackFragment;

import drareren.BelraRoFormFragment;


public final class MembersInjectorWithDependencyC implements AndroidInjector.Factory<Object> {

    public final int type;
    public final AppComponent appComponent;
    public final InjectionProvider dependency;

    public MembersInjectorWithDependencyC(AppComponent appComponent, InjectionProvider dependency, int type) {
        this.type = type;
        this.appComponent = appComponent;
        this.dependency = dependency;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        int switch_field = type;
        switch (switch_field) {
            case 0:
                BelraRoFormFragment belraRoFormFragment = (BelraRoFormFragment) obj;
                belraRoFormFragment.getClass();
                // AdRequestFactory gets no number, while the three FragmentInjector cases receive
                // 0, 1 and 2, one less than their type code. The default branch covers type 3 and
                // any other value, so an unlisted code still yields FragmentInjector with 2.
                return new AdRequestFactory(appComponent, this.dependency);
            case 1:
                NorlaRaFragment norlaRaFragment = (NorlaRaFragment) obj;
                norlaRaFragment.getClass();
                return new FragmentInjector(appComponent, this.dependency, 0);
            case 2:
                PostFeedbackFragment postFeedbackFragment = (PostFeedbackFragment) obj;
                postFeedbackFragment.getClass();
                return new FragmentInjector(appComponent, this.dependency, 1);
            default:
                DealPostThreadFragment dealPostThreadFragment = (DealPostThreadFragment) obj;
                dealPostThreadFragment.getClass();
                return new FragmentInjector(appComponent, this.dependency, 2);
        }
    }
}
