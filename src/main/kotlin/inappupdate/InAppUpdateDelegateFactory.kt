package inappupdate

import app.flow2.CoroutineDispatcherProvider
import javax.inject.Inject

/** What the main screen's in-app update delegate is built with. */
class InAppUpdateDelegateFactory @Inject constructor(val dispatcherProvider: CoroutineDispatcherProvider)
