/*
 * Dagger Provider that builds a new object on each get() call; the index fixed at construction
 * selects which of twelve classes is built. No instance is cached, so two get() calls on the same
 * factory return distinct objects.
 */
package app.di3;

import preferences.EmptyHolder;

import app.common.navigation.BadgeRegistry;
import app.common.navigation.ExplorationViewModel;

import dagger.internal.Provider;

import app.reorder.CountedItemListBuilder;
import app.reorder.PaddedItemListBuilder;

import mapper.DealbotMessageMapper;

import mssu.nav.MssuScreenMapper;

import app.screen2.ConfirmationStateCheck;
import app.screen2.ScreenListItemMapper;

import app.usecase.UseCaseSemaphore;

import app.store.ItemStore;
import app.store.HistoryStack;

public final class ProviderFactory implements Provider<Object> {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // Indices 0 to 10 each map to one class. Any other value, including negatives, falls
        // through to the default branch.
        switch (index) {
        case 0:
            return new ScreenListItemMapper();
        case 1:
            return new ConfirmationStateCheck();
        case 2:
            return new UseCaseSemaphore();
        case 3:
            return new PaddedItemListBuilder();
        case 4:
            return new CountedItemListBuilder();
        case 5:
            return new ExplorationViewModel();
        case 6:
            return new BadgeRegistry();
        case 7:
            return new DealbotMessageMapper();
        case 8:
            return new EmptyHolder();
        case 9:
            return new MssuScreenMapper();
        case 10:
            return new HistoryStack();
        // Catch-all branch: an index of 11 or any unlisted value yields an ItemStore.
        default:
            return new ItemStore();
        }
    }
}
