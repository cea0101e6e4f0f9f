package threadstate

/** Whether a suggested thread is still active or has expired: the two thread suggestion rows. */
enum class ThreadStatus {
    ACTIVE,
    EXPIRED,
}
