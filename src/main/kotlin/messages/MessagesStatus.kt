package messages

/** The steps of loading the message list: the first page's refresh and paging either way. */
enum class MessagesStatus {
    UPDATING_INITIAL_DATA,
    UPDATED_INITIAL_DATA,
    LOADING_ADDITIONAL_OLD_DATA,
    LOADED_ADDITIONAL_OLD_DATA,
    LOADING_ADDITIONAL_RECENT_DATA,
    LOADED_ADDITIONAL_RECENT_DATA,
}
