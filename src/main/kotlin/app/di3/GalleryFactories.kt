package app.di3

import app.reorder.CountedItemListBuilder
import app.reorder.PaddedItemListBuilder
import dagger.internal.Factory
import privacyconfig.PrivacyChoiceConfigurationProvider
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import javax.inject.Provider

/** The gallery layouts' list builders (GalleryType.HORIZONTAL and GRID), as SubmissionFormInjector builds them. */
object GalleryFactories {
    @JvmField val buildHorizontalGalleryFactory: Factory<Any> = Factory { CountedItemListBuilder() }

    @JvmField val buildGridGalleryFactory: Factory<Any> = Factory { PaddedItemListBuilder() }
}

/** The privacy choices repository over the configuration and the stored choices, as AppComponent builds it. */
class UserZalleTorRepositoryFactory(
    private val privacyChoiceConfigurationProvider: Provider<*>,
    private val zalleTorLocalStoreProvider: Provider<*>,
) : Factory<Any> {
    override fun get(): Any = UserZalleTorRepository(
        privacyChoiceConfigurationProvider.get() as PrivacyChoiceConfigurationProvider,
        zalleTorLocalStoreProvider.get() as ZalleTorLocalStore,
    )
}
