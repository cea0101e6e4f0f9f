/*
 * Fills the signed-in user's profile header from two sources. A LoyaltyViewModel shared with the
 * host activity feeds the name, bio, avatar and loyalty line. A second observer of the same state
 * takes the user id and collects that user's stored record from the user store for the join date,
 * counts and badges. Injection runs in onAttach, so every lateinit field is set before
 * onViewCreated reads it.
 */
package app.adapter.delegates

import dagger.android.support.AndroidSupportInjection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.display.ImageUrl
import app.image.ImageLoaderFactory
import app.home.DateFormatterFactory
import androidx.fragment.app.createViewModelLazy
import app.userprofile.LoyaltyViewModel
import app.model.Authenticated
import app.paging2.Success
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.pelnono.presentation.widget.UserTypeBanner
import com.tippingcanoe.hukd.R
import com.tippingcanoe.hukd.R.id
import androidx.lifecycle.lifecycleScope
import app.display.DateDisplayModel
import app.display.ReadState
import app.paging2.Right
import app.threads.list.User
import app.usecase.UserRemoteStoreImpl
import badge.Badge
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProfileHeaderFragment: Fragment(R.layout.fragment_profile_header_authenticated) {

    /**
     * Resolved lazily against the activity's ViewModelStore, so this fragment shares one instance
     * with anything else scoped to the activity. The factory lambda reads viewModelFactory only on
     * first access, which comes after injection.
     */
    private val viewModel: LoyaltyViewModel by createViewModelLazy(
        LoyaltyViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { viewModelFactory },
    )

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var badgesRow: View

    @Inject lateinit var imageLoaderFactory: ImageLoaderFactory

    /** The user store: the signed-in user's stored record (join date, counts, badges) for the header. */
    @Inject lateinit var userRepository: UserRemoteStoreImpl

    // The user whose stored record the header shows, and the collection of that record.
    private var shownUserId = -1L
    private var storedUserJob: Job? = null

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the fields before the rest of the fragment
        // lifecycle runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // One loader for each view creation, captured by both observers and by the collecting
        // coroutine.
        val loader = imageLoaderFactory.create()

        val dateFormatter = dateFormatterFactory
        // Captured for the plural strings and the date formatter used inside the coroutine.
        val top = resources

        val scaleProvider = LruCache<Any, Any?>(2)

        val name: TextView = view.findViewById(R.id.profile_text_name)
        val image: ImageView = view.findViewById(R.id.profile_image)
        val joinDate: TextView = view.findViewById(R.id.profile_text_join_date)
        val description: TextView = view.findViewById(R.id.profile_text_description)
        val savedDeals: TextView = view.findViewById(R.id.profile_text_deals_stats)
        val followerCount: TextView = view.findViewById(R.id.profile_text_followers_stats)
        val userType: TextView = view.findViewById(R.id.profile_text_user_title)
        val badge1: ImageView = view.findViewById(R.id.profile_first_badge)
        val badge2: ImageView = view.findViewById(R.id.profile_second_badge)
        val badge3: ImageView = view.findViewById(R.id.profile_third_badge)
        val badge4: ImageView = view.findViewById(R.id.profile_fourth_badge)
        badgesRow = view.findViewById(R.id.profile_badges_row)
        val userTypeBanner: UserTypeBanner = view.findViewById(R.id.profile_user_type_banner)

        // The user title line shows the loyalty tier and points; a tap opens the programme's screen.
        userType.setOnClickListener {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, LoyaltyProgramDetailActivity::class.java))
        }
        // The signed-in user the view model reads (again each time the Profile tab is selected).
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { result ->
            val user = (result as? Success)?.value as? Authenticated ?: return@observe
            name.text = user.username
            // The bio and the avatar saved in the profile editor.
            description.text = user.description
            loader.load(image, ImageUrl(user.userPhotoUrl, placeholder = R.drawable.placeholder_circle_16dp))
            val program = user.loyaltyProgram
            // With no loyalty programme the text becomes null and the line is cleared. Otherwise
            // the tier string and the points string are joined by " · ".
            userType.text = program?.let {
                getString(R.string.loyalty_program_points_and_rewards_tier_level, it.currentTierLevel.level) + " \u00b7 " +
                    getString(R.string.loyalty_program_points_and_rewards_total_points, it.totalPoints)
            }
        }
        // The signed-in user's own record as the user store keeps it (saved with each refresh of the user, read again as
        // it changes): the join date as another user's header writes it, the deal and follower counts, the top badges.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { result ->
            val userId = ((result as? Success)?.value as? Authenticated)?.userId ?: return@observe
            // Skips a restart while the same user's collection is still running. A new id, or a
            // job that has finished or been cancelled, starts a fresh collection; for example, a
            // repeat emission for user 42 while its job is active does nothing.
            if (userId == shownUserId && storedUserJob?.isActive == true) return@observe
            shownUserId = userId
            // Cancelling first means only one collection writes into the views.
            storedUserJob?.cancel()
            // Launched in the view lifecycle's scope, so the collection stops when the view is
            // destroyed.
            storedUserJob = viewLifecycleOwner.lifecycleScope.launch {
                userRepository.observeUser(userId, false).collect { stored ->
                    val user = (stored as? Success)?.value as? User ?: return@collect
                    joinDate.text = getString(R.string.user_date_joined,
                        dateFormatter.create(top).format(DateDisplayModel(user.joined, ReadState)))
                    // The count followed by its plural form; for example, 1 selects the singular
                    // deal string and 3 the plural one.
                    savedDeals.text = "${user.threads} " + top.getQuantityString(R.plurals.user_statistics_deal_count, user.threads)
                    // The text becomes null when there are no statistics or no follower count.
                    followerCount.text = user.statistics?.followerCount?.let {
                        "$it " + top.getQuantityString(R.plurals.user_statistics_follower_count, it)
                    }
                    // Badges are used only when topBadges is a Right holding a List. Anything else
                    // counts as no badges and hides the whole row.
                    val badges = (user.topBadges as? Right<*>)?.value as? List<*> ?: emptyList<Any>()
                    badgesRow.visibility = if (badges.isEmpty()) View.GONE else View.VISIBLE
                    // Slot i shows badge i, and slots past the end of the list or holding a
                    // non-Badge are hidden; for example, two badges show the first two views and
                    // hide the last two.
                    listOf(badge1, badge2, badge3, badge4).forEachIndexed { index, badgeView ->
                        val badge = badges.getOrNull(index) as? Badge
                        badgeView.visibility = if (badge == null) View.GONE else View.VISIBLE
                        badge?.let { loader.load(badgeView, ImageUrl(it.imageUriSmall, placeholder = R.drawable.ic_badge_blank)) }
                    }
                }
            }
        }
    }
}
