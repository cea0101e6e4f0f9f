package account.cleanup

/** A request that an [app.loading.RequestRunner] executes (FlowCollectLambda); its contents are the runner's. */
interface LoadRequest
