package app.auth2

import androidx.fragment.app.Fragment

/** A sign-in service that the start steps' buttons start (ButtonClickListener). */
interface AuthenticatorHandle {
    /** Starts the sign-in from [fragment]; its result comes back through the fragment's activity result. */
    fun authenticate(fragment: Fragment)
}
