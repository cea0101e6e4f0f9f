package app.deal.state

import belraro.state.GalleryLoadResult

/** The gallery's result while a load runs: MerchantFormViewModel's runBelraRo answers the LoadingState request with it. */
object BelraRoLoading : GalleryLoadResult()
