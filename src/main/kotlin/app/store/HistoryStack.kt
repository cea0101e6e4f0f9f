package app.store

/** The history stack that ProviderFactory builds for its index 10 (ViewModelBindings binds no provider to it); its callers use no members. */
class HistoryStack
