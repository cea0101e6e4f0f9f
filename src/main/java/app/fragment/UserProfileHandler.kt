/*
 * Called with each auth state for a PepperActivitiesFragment: it refreshes the options menu, then
 * either shows loading and starts the activities loader with the owner as callback for an
 * authenticated user, or shows the not-logged-in empty view.
 */
package app.fragment

import app.model.AuthState
import app.model.Authenticated
import app.tagged.LoaderManagerCompat
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

class UserProfileHandler(val owner: PepperActivitiesFragment) : Function1<AuthState, Unit> {

    override fun invoke(user: AuthState) {
        owner.requireActivity().invalidateOptionsMenu()

        if (user is Authenticated) {
            owner.emptyView.setType(EmptyView.Type.LOADING)

            LoaderManagerCompat.getInstance(owner).initLoader(R.id.loader_query_pepper_activities, null, owner)
        } else {
            owner.emptyView.setType(EmptyView.Type.NOT_LOGGED_IN_ACTIVITIES)
        }
    }
}
