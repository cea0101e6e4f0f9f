/*
 * Options screen of the privacy flow: it loads the choice rows into a list, shows a formatted
 * description with links, and saves through SaveAndFinishJob. Rows arrive through viewModel.state.
 * Loading shows a single placeholder row, while Loaded submits the rows and reveals the save
 * button. The view model is shared with the landing screen through the activity's store. The
 * injected factories must be set in onAttach before onViewCreated uses them.
 */
package app.consent

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderFactory
import app.ui.viewholder.MapDelegateProvider
import dagger.android.support.AndroidSupportInjection
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.sync3.WrappedConnectionAdapterFactory
import app.window.SystemBars
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import emptystate.LoadingPlaceholder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.threadlist.FunctionObserver

class ZalleTorOptionsFragment : Fragment(R.layout.fragment_user_privacy_choices_options) {
    val viewModel: UserZalleTorViewModel by createViewModelLazy(
        UserZalleTorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { viewModelFactory },
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var adapterFactory: WrappedConnectionAdapterFactory
    lateinit var imageModelLoaderFactory: ImageLoaderFactory
    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    override fun onViewCreated(view: View, bundle: Bundle?) {
        activity?.let { activity -> SystemBars.applySystemBarColors(activity.window, activity) }

        // Runs on the IO dispatcher in viewModelScope, so it is not cancelled when this view is
        // destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadChoiceRowsJob(viewModel).run() }

        // If the layout has no description view, this whole block is skipped.
        view.findViewById<TextView>(R.id.fragment_user_privacy_choice_description)?.let { descriptionView ->
            descriptionView.text = when {
                // The description is formatted with the platform name and the privacy policy URL;
                // on API 24 and up the overload taking flags is used.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(
                    getString(R.string.fragment_user_privacy_choice_options_description, getString(R.string.platform_name), getString(R.string.preferences_privacy_policy_url)),
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
                )

                else -> {
                    // Below API 24 only the older single-argument overload exists.
                    @Suppress("DEPRECATION")
                    Html.fromHtml(getString(R.string.fragment_user_privacy_choice_options_description, getString(R.string.platform_name), getString(R.string.preferences_privacy_policy_url)))
                }
            }

            // Without this movement method the links in the HTML are shown but cannot be clicked.
            descriptionView.movementMethod = LinkMovementMethod.getInstance()
        }

        val saveButton = view.findViewById<Button>(R.id.fragment_user_privacy_choices_options_button_save)
        // Each click launches its own SaveAndFinishJob on the Default dispatcher.
        saveButton.setOnClickListener { viewModel.viewModelScope.launch(Dispatchers.Default) { SaveAndFinishJob(viewModel).run() } }
        // Stays disabled until the first Loaded state; a later Loading state does not disable it
        // again.
        saveButton.isEnabled = false

        view.findViewById<RecyclerView>(R.id.fragment_user_privacy_choice_options_list).run {
            layoutManager = LinearLayoutManager(this@ZalleTorOptionsFragment.requireContext())
            // Rows are rendered by class. LoadingPlaceholder uses the empty-view delegate, and
            // UserPrivacyChoiceDisplayModel uses UserPrivacyChoiceDelegate, whose switch changes
            // go to onUserPrivacyChoiceChanged.
            val choicesAdapter = adapterFactory.create(
                MapDelegateProvider(
                    mapOf(
                        Pair(LoadingPlaceholder::class, emptyViewAdapterDelegateFactory.create(imageModelLoaderFactory.create())),
                        Pair(UserPrivacyChoiceDisplayModel::class, UserPrivacyChoiceDelegate(viewModel::onUserPrivacyChoiceChanged)),
                    ),
                ),
            )
            adapter = choicesAdapter
            // Observed with the view lifecycle, so updates stop when the view is destroyed even if the fragment
            // lives on.
            viewModel.state.observe(this@ZalleTorOptionsFragment.viewLifecycleOwner, FunctionObserver(25) { state -> if (state is Loading) choicesAdapter.submitList(listOf(LoadingPlaceholder.INSTANCE)) else if (state is Loaded) { choicesAdapter.submitList(state.userZalleTor as List<FooterTimed>); saveButton.isEnabled = true; saveButton.visibility = View.VISIBLE } })
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // As on the landing screen, back is handed to the view model, here with OPTIONS.
            viewModel.notifyChoiceChanged(RecentActivityDataHolder.OPTIONS)
        }
    }

    override fun onAttach(context: Context) {
        // Injection must precede super.onAttach so the factories are set before lifecycle code
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
