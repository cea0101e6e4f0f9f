/*
 * Holds shared provider singletons for view-model wiring: two ServiceProvider instances and seven
 * ProviderFactory instances. Factories 0 to 6 produce, in order, ScreenListItemMapper,
 * ConfirmationStateCheck, UseCaseSemaphore, PaddedItemListBuilder, CountedItemListBuilder,
 * ExplorationViewModel and BadgeRegistry, each as a fresh object per get().
 */
package app.di3;

import app.di2.ServiceProvider;

public abstract class ViewModelBindings {
    public static final ServiceProvider backgroundExecutor = new ServiceProvider(28);
    public static final ServiceProvider uiExecutor = new ServiceProvider(29);
    public static final ProviderFactory providerZero = new ProviderFactory(0);
    public static final ProviderFactory providerOne = new ProviderFactory(1);
    public static final ProviderFactory providerTwo = new ProviderFactory(2);
    public static final ProviderFactory providerThree = new ProviderFactory(3);
    public static final ProviderFactory providerFour = new ProviderFactory(4);
    public static final ProviderFactory providerFive = new ProviderFactory(5);
    public static final ProviderFactory providerSix = new ProviderFactory(6);
}
