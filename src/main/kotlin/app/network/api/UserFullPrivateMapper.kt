package app.network.api

import com.pelnono.network.apirepresentation.toData
import user.UserDetails
import zenmevia.UserFullPrivateAndAdditionalData

/**
 * Maps an account answer's prepared data (AuthUserRemoteStoreImpl.prepareData) to the user's own
 * profile; the answer's additional data is not read.
 */
class UserFullPrivateMapper(private val store: AuthUserRemoteStoreImpl) : (Any?, Any?) -> UserDetails {
    override fun invoke(data: Any?, additionalData: Any?): UserDetails =
        (data as UserFullPrivateAndAdditionalData).userFullPrivate.toData(store.timeProvider, store.richContentParserFactory)
}
