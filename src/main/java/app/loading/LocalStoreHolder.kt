/*
 * Declares a class that is constructed from a LocalStore and has no members.
 */
package app.loading

import app.account.session.LocalStore

class LocalStoreHolder(localStore: LocalStore)
