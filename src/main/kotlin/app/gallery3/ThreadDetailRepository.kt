package app.gallery3

import app.network.api.ThreadRemoteDataStoreImpl

/** Thread detail repository whose remote data source ThreadRemoteFetchLambda reads a full thread from. */
class ThreadDetailRepository(val remoteDataSource: ThreadRemoteDataStoreImpl)
