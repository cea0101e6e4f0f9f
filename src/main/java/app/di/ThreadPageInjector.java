/*
 * Fills either a MainViewPagerFragment for kind 0, or a UserFeature for any other kind, with
 * values from an AppComponent and a presentation ActivityInjector.
 */
package app.di;

import dagger.android.AndroidInjector;

import account.cleanup.GetUserByIdUseCaseImpl;
import app.fragment.UserFeature;
import app.home.AppInstanceInfoCache;
import thread.mainlist.MainViewPagerFragment;
import bridges.ActivityBridge;
import presentation.threadlist.ActivityInjector;
import app.tracking.EventTracker;

public final class ThreadPageInjector implements AndroidInjector<Object> {
    // Selects which target type this injector fills in.
    public final int kind;
    public final AppComponent component;
    /**
     * Supplies both the feature map and the activity map through instance calls.
     */
    public final ActivityInjector provider;

    public ThreadPageInjector(AppComponent appComponent, ActivityInjector activityInjector, int i) {
        this.kind = i;
        this.component = appComponent;
        this.provider = activityInjector;
    }

    @Override
    public final void inject(Object obj) {
        int i = this.kind;
        // Only kind 0 is tested; every other value treats the object as a UserFeature.
        if (i == 0) {
            MainViewPagerFragment mainViewPagerFragment = (MainViewPagerFragment) obj;
            // The pager's multibindingMap comes from createFeatureMap, the same call that fills
            // the UserFeature's multibindingMap below.
            mainViewPagerFragment.multibindingMap = this.provider.createFeatureMap();
            mainViewPagerFragment.dateFormatterFactory = new ActivityBridge();
            AppComponent appComponent = this.component;
            mainViewPagerFragment.appInstanceInfoCache = (AppInstanceInfoCache) appComponent.appInstanceInfoCacheProvider.get();
            mainViewPagerFragment.globalCommandHandlerFactory = AppComponent.createGlobalCommandHandlerFactory(appComponent);
        } else {
            UserFeature userFeature = (UserFeature) obj;
            userFeature.eventTracker = (EventTracker) this.component.eventTrackerProvider.get();
            // The activity map and the feature map come from two separate calls on the provider,
            // made in this order.
            userFeature.activityInjectorMap = this.provider.createActivityMap();
            userFeature.getUserByIdUseCase = new GetUserByIdUseCaseImpl(this.component.createUserProfileRepository());
            userFeature.multibindingMap = this.provider.createFeatureMap();
        }
    }
}
