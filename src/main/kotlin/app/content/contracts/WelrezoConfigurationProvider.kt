package app.content.contracts

/**
 * How requests to the Welrezo API are signed (HmacSigningInterceptor): the Mac algorithm and the
 * names of the query parameters that carry the signing time (in seconds) and the signature.
 */
class WelrezoConfigurationProvider {
    val signingMethod: String = "HmacSHA1"
    val timestampParameterKey: String = "hmac_timestamp"
    val signParameterKey: String = "hmac_sign"
}
