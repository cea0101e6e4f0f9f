package app.home

class SignalAwaiter(val owner: AppComponent) {

    /**
     * Suspends while the signals flow is collected; returns only when that flow completes.
     */
    public suspend fun await() {
        owner.signals.invoke(Unit)
            .collect(StateCollector(owner, 4))
    }
}
