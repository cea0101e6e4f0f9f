package app.network.api

import retrofit2.Response

/**
 * Response mappers shared by the remote stores. The header mappers give a call's additional data
 * from its response headers; the lorlaza subscription calls (enable / disable) read none: their
 * additional data is null (LorlazaSubscriptionToData takes it as Void?).
 */
object GlobalErrorMapper2 {

    @JvmField
    val refreshPreferencesHeaderMapper: (Response<*>) -> Void? = { null }

    @JvmField
    val refreshPreferencesAltHeaderMapper: (Response<*>) -> Void? = { null }
}
