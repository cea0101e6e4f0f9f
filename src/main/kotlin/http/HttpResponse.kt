package http

/**
 * The response of an API call as the error mappers receive it: Retrofit's response, of any body.
 */
typealias HttpResponse = retrofit2.Response<*>
