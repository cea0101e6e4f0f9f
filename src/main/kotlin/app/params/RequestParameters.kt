package app.params

/**
 * The parameters a request was sent with, by name; a name may carry several values, in the order
 * they were given.
 */
class RequestParameters(val values: Map<String, List<String>>)
