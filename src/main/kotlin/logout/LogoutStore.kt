package logout

/** The logout view model under the name the logout/ files give it. */
typealias LogoutStore = LoginActivityRegistry

/** After a logout with nothing to show: the screen closes and reports success to its caller. */
internal fun clearLogoutData(store: LogoutStore) {
    store.stateLiveData.value = Close(true)
}
