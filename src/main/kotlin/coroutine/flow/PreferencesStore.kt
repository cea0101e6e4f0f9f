package coroutine.flow

/** A store of preferences; app/core2's RunCatchingScope holds one. */
interface PreferencesStore
