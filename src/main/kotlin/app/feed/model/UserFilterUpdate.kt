package app.feed.model

/** Whether a user goes into the signed-in user's filter (ignored) or out of it (UserRemoteStoreImpl.updateUserFilter). */
enum class FilterAction { ADD, REMOVE }

/** A change of the signed-in user's user filter (UserRemoteStoreImpl.updateUserFilter). */
class UserFilterUpdate(val action: FilterAction)
