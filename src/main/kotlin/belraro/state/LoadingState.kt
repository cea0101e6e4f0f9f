package belraro.state

/**
 * The gallery request while its images load: MerchantFormViewModel posts it before a load starts,
 * the request's coroutine answers it with the loading result.
 */
object LoadingState : BelraRoRequest()
