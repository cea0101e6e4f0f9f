package app.loading

import app.account.session.LocalStore

/**
 * Takes a LocalStore at construction but keeps no property of it.
 */
internal class LocalStoreHolder(localStore: LocalStore)
