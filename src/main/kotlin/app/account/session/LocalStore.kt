package app.account.session

/**
 * A local store of default preferences, as LocalStoreHolder takes it. Nothing reads a member of
 * it: the holder keeps no property of the store it is given.
 */
interface LocalStore
