package app.welrezo.signing

/** Signs outgoing requests; analytics' QueryHolder wraps one. */
interface RequestSigner
