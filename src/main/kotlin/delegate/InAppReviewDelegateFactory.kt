package delegate

import app.flow2.CoroutineDispatcherProvider
import javax.inject.Inject

/** What the main screen's in-app review delegate is built with. */
class InAppReviewDelegateFactory @Inject constructor(val dispatcherProvider: CoroutineDispatcherProvider)
