package account.cleanup

/** A request that an [app.provider.ContentProviderApi] answers (FetchListLambda); its contents are the provider's. */
interface ContentProviderRequest
