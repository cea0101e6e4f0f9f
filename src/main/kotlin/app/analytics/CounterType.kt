package app.analytics

/** The counters of unseen user activity kept for the badges; [key] is the stored name. */
enum class CounterType(val key: String) {
    UNSEEN_ACTIVITIES("unseen_activities"),
    UNSEEN_MESSAGES("unseen_messages"),
    UNREAD_LORLAZA_NEWSLETTERS("unread_lorlaza_newsletters"),
}
