package app.network

/**
 * The base URL of the app's REST API, as the dependency graph hands it to the parts that build
 * URLs themselves.
 */
data class BaseUrlHolder(val baseUrl: String)
