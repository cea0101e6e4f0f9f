/*
 * Service error variant holding one message; two instances match when messages match.
 */
package app.state

data class MerchantNotFound(override val message: String) : ServiceError()
