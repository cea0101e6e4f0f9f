package app.api

import oauth.signpost.basic.DefaultOAuthConsumer

/**
 * The OAuth 1.0a consumer that signs the requests of [ApiHttpClient] (HMAC-SHA1, over an
 * HttpURLConnection). The app's consumer key and secret are not written out in its code; here they
 * are the settings pepper.api.consumer.key and pepper.api.consumer.secret (empty when unset: the
 * replacement in stubs/server recognises users by their token alone).
 */
class HttpRequest : DefaultOAuthConsumer(
    System.getProperty(CONSUMER_KEY_SETTING, ""),
    System.getProperty(CONSUMER_SECRET_SETTING, "")
) {
    companion object {
        const val CONSUMER_KEY_SETTING = "pepper.api.consumer.key"
        const val CONSUMER_SECRET_SETTING = "pepper.api.consumer.secret"
    }
}
