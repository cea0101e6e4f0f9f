/*
 * A ViewModel that only stores a coroutine dispatcher provider and a GetDiscussionListUseCase in
 * final fields; it defines no behavior of its own.
 */
package presentation.threadlist;

import app.flow2.CoroutineDispatcherProvider;
import app.sponsored2.GetDiscussionListUseCase;

public final class FeedViewModelFactory extends androidx.lifecycle.ViewModel {
    public final GetDiscussionListUseCase navigator;
    public final CoroutineDispatcherProvider repository;

    public FeedViewModelFactory(CoroutineDispatcherProvider coroutineDispatcherProvider, GetDiscussionListUseCase getSessionId) {
        this.repository = coroutineDispatcherProvider;
        this.navigator = getSessionId;
    }
}
