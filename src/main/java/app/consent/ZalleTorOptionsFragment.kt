package app.consent

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.b_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ObjectHolder
import app.common.navigation.DelegateHolder
import app.compose.RecomposerTask
import app.di.BundleUtils
import app.dispatch.Converters
import app.emptyview.AdapterDelegateFactory
import app.network.api.SwitchLambda
import app.sync3.WrappedConnectionAdapter
import app.text.HtmlParser
import app.threaddetail.ThreadAdapterDelegate
import app.ui.adapters.FragmentClickListener
import app.ui.profile.RefreshCallback
import app.ui.window.applyWindowStyle
import app.userprofile.FragmentOwnerProvider
import app.viewmodel.createViewModelLazy
import com.tippingcanoe.hukd.R
import emptystate.LoadingPlaceholder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.threadlist.FunctionObserver

class ZalleTorOptionsFragment : b_2(R.layout.fragment_user_privacy_choices_options) {
    val viewModel: UserZalleTorViewModel by createViewModelLazy(
        this,
        UserZalleTorViewModel::class,
        FragmentOwnerProvider(15, this),
        FragmentOwnerProvider(16, this),
        RefreshCallback(this, 14),
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var adapterFactory: WrappedConnectionAdapter
    lateinit var imageModelLoaderFactory: ObjectHolder
    lateinit var emptyViewAdapterDelegateFactory: AdapterDelegateFactory

    override fun C0(view: View, bundle: Bundle?) {
        W()?.let { activity -> applyWindowStyle(activity.window, activity) }

        // Loading starts on IO each time the view is created; results reach the list through
        // state.
        viewModel.viewModelScope.launch(Dispatchers.IO) { prepareChoicesJob(viewModel) }

        view.findViewById<TextView>(R.id.fragment_user_privacy_choice_description)?.let { descriptionView ->
            descriptionView.text = when {
                // On API 24 and up the flags overload is used; older versions only have the
                // deprecated single-argument form.
                Build.VERSION.SDK_INT >= 24 -> HtmlParser.fromHtml(
                    e0(R.string.fragment_user_privacy_choice_options_description, d0(R.string.platform_name), d0(R.string.preferences_privacy_policy_url)),
                    1,
                )

                else -> {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(e0(R.string.fragment_user_privacy_choice_options_description, d0(R.string.platform_name), d0(R.string.preferences_privacy_policy_url)))
                }
            }

            // Without a link movement method the links in the parsed HTML would show but not
            // respond to taps.
            descriptionView.movementMethod = LinkMovementMethod.getInstance()
        }

        val saveButton = view.findViewById<Button>(R.id.fragment_user_privacy_choices_options_button_save)
        saveButton.setOnClickListener(FragmentClickListener(this, 7))
        // Save starts disabled; the state observer below is given the button and changes it from
        // there.
        saveButton.isEnabled = false

        view.findViewById<RecyclerView>(R.id.fragment_user_privacy_choice_options_list).run {
            // J0 is called before the layout manager and adapter are attached.
            this@ZalleTorOptionsFragment.J0()
            layoutManager = LinearLayoutManager(1)
            // The adapter maps each item class to its delegate: a loading placeholder and the
            // choice rows, whose toggles go to onUserPrivacyChoiceChanged.
            val choicesAdapter = adapterFactory.create(
                DelegateHolder(
                    mapOf(
                        Pair(LoadingPlaceholder::class, emptyViewAdapterDelegateFactory.create(imageModelLoaderFactory.createTransformationFactory())),
                        Pair(UserPrivacyChoiceDisplayModel::class, ThreadAdapterDelegate(viewModel::onUserPrivacyChoiceChanged)),
                    ),
                ),
            )
            adapter = choicesAdapter
            // Observed with g0(), so updates stop when the view is destroyed even if the fragment
            // lives on.
            viewModel.state.e(this@ZalleTorOptionsFragment.g0(), FunctionObserver(25, RecomposerTask(9, choicesAdapter, saveButton)))
        }

        Converters.addBackCallback(H0().b(), this, SwitchLambda(this, 14))
    }

    override fun o0(context: Context) {
        BundleUtils.inject(this)
        super.o0(context)
    }
}
