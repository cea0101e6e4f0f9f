/*
 * Hosts the form where a user enters a link and, on the voucher tab, a voucher code before
 * submitting a thread. The view model's form state drives the selected tab, texts, hint, error and
 * voucher field visibility. The tab listener and the two button listeners write back to that same
 * view model. The chosen tab is kept across recreation through the saved instance state, and on a
 * fresh start it comes from the fragment arguments.
 */
package app.belraro

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.gallery.fixMeizuHintColor
import app.thread.CommentTextWatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import belraro.state.StartFullBelraRo

class CheckUrlFragment : Fragment(R.layout.fragment_thread_submission_check_url_form) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment and the listeners that reach it through the
     * fragment share one instance with anything else in that activity using the same factory.
     */
    val viewModel: CheckUrlViewModel by activityViewModels { viewModelFactory }

    lateinit var tabLayout: TabLayout

    lateinit var titleText: TextView
    lateinit var descriptionText: TextView

    lateinit var urlInputLayout: TextInputLayout
    lateinit var urlEditText: EditText

    lateinit var voucherInputLayout: TextInputLayout
    lateinit var voucherDivider: View
    lateinit var voucherCodeEditText: EditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        tabLayout = view.findViewById(R.id.tab_layout)

        titleText = view.findViewById(R.id.thread_submission_check_text_title)
        descriptionText = view.findViewById(R.id.thread_submission_check_text_description)

        urlInputLayout = view.findViewById(R.id.thread_submission_check_text_input_layout_url)
        urlEditText = urlInputLayout.findViewById(R.id.thread_submission_check_text_input_url)

        voucherInputLayout = view.findViewById(R.id.thread_submission_check_text_input_layout_voucher_code)
        voucherCodeEditText = voucherInputLayout.findViewById(R.id.thread_submission_check_text_input_voucher_code)
        voucherDivider = view.findViewById(R.id.thread_submission_check_text_input_layout_voucher_divider)

        urlEditText.addTextChangedListener(CommentTextWatcher(this, 2))
        // The casts require both fields to be TextInputEditText in the layout; any other type
        // throws ClassCastException.
        fixMeizuHintColor(urlEditText as TextInputEditText, voucherCodeEditText as TextInputEditText)

        val button = view.findViewById<Button>(R.id.thread_submission_check_button_get_started)
        button.setOnClickListener(CheckUrlClickListener(this))
        val noLinkButton = view.findViewById<Button>(R.id.thread_submission_check_button_no_link)
        noLinkButton.setOnClickListener(NoUrlClickListener(this))

        // Registered before the initial tab is chosen below. That choice goes through the view
        // model, and the observer then applies the resulting state to the tabs.
        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        // Saved state wins over arguments; the arguments only seed the URL and the starting tab on
        // a fresh start.
        if (savedInstanceState != null) {
            val pos = savedInstanceState.getInt(key_tab_position, 0)
            // A stored position other than 0 or 1 selects no tab here.
            when (pos) {
                0 -> {
                    viewModel.selectDealTab()
                }
                1 -> {
                    viewModel.selectVoucherTab()
                }
            }
        } else {
            urlEditText.setText(arguments?.getString(arg_shared_link))
            val shouldStartOnVoucherTabArg = arguments?.getBoolean(arg_should_start_on_voucher_tab) ?: false
            if (shouldStartOnVoucherTabArg) {
                viewModel.selectVoucherTab()
            } else {
                viewModel.selectDealTab()
            }
        }

        viewModel.formState.observe(viewLifecycleOwner,
            Observer { viewState ->
                if (viewState != null) {
                    // Selecting the tab that is already selected is reported as a reselect, which
                    // TabSelectedListener ignores, so this does not loop back into the view model.
                    tabLayout.getTabAt(viewState.selectedTabIndex)?.select()

                    titleText.text = viewState.screenTitle.get(
                        requireContext()
                    )
                    descriptionText.text = viewState.description.get(
                        requireContext()
                    )

                    urlInputLayout.hint = viewState.urlFieldHint.get(requireContext())
                    urlInputLayout.error = viewState.urlFieldError?.get(requireContext())

                    // The divider is shown and hidden together with the voucher field.
                    voucherInputLayout.isVisible = viewState.shouldVoucherCodeFieldBeVisible
                    voucherDivider.isVisible = viewState.shouldVoucherCodeFieldBeVisible
                }
            })
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before viewModel can
        // first be read.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to 0, the deal tab, when there is no form state yet.
        outState.putInt(key_tab_position, viewModel.formState.value?.selectedTabIndex ?: 0)
    }

    /**
     * Handles the no-link button by starting the full flow with no URL. On tab 1 it pre-fills a
     * voucher with the typed code; otherwise it pre-fills a deal.
     */
    private class NoUrlClickListener(
        private val fragment: CheckUrlFragment
    ) : View.OnClickListener {

        override fun onClick(view: View): Unit = with(fragment) {
            val voucherCode = voucherCodeEditText.text.toString()
            val state = viewModel.mutableFormState.value
            val preFillData = if (state?.selectedTabIndex == 1) {
                viewModel.trackClick("i_dont_have_a_link", "voucher")
                BelraRoUserPreFilledFields.Voucher(null, voucherCode, null)
            } else {
                viewModel.trackClick("i_dont_have_a_link", "deal")
                BelraRoUserPreFilledFields.Deal(null, null)
            }
            viewModel.actionEvents.l(StartFullBelraRo(preFillData))
        }
    }

    companion object {
        private const val arg_shared_link = "arg:shared_link"
        private const val arg_should_start_on_voucher_tab = "arg:should_start_on_voucher_tab"
        private const val key_tab_position = "state:tab_position"
    }
}
