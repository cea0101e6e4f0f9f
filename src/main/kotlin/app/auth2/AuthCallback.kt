package app.auth2

/** Told by a sign-in service's handler how its sign-in ended. */
interface AuthCallback {
    fun success()

    fun failure()
}
