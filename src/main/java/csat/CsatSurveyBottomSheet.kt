/*
 * Bottom-sheet dialog fragment that shows the CSAT survey in Compose. After onAttach injects
 * dependencies, onViewCreated reads the ShowCsatParams argument, builds CsatSurveyViewModel and a
 * command handler, and hands them to CsatViewSetup. CsatViewSetup calls setupContent, which draws
 * the view model's uiState. onCreateDialog opens the sheet expanded, and onDismiss passes the
 * fragment to ComposeFragmentUtils.releaseViewLifecycle before the base dismissal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package csat

import androidx.activity.compose.BackHandler
import viewmodel.AssistedViewModelFactory
import kotlin.properties.Delegates
import app.home.AppInstanceInfoCache
import androidx.lifecycle.ViewModelProvider
import command.GlobalCommandHandlerFactory
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnono.presentation.csat.ShowCsatParams
import com.tippingcanoe.hukd.R
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.compose.runtime.Composable
import dagger.android.support.AndroidSupportInjection
import app.presentation.loading.ComposeFragmentUtils
import viewmodel.AssistedViewModelFactoryHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class CsatSurveyBottomSheet : BottomSheetDialogFragment(
    R.layout.fragment_csat_survey_bottom_sheet_dialog
) {
    /**
     * These must be assigned before onViewCreated reads them; reading one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AssistedViewModelFactory
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    /**
     * Assigned only in onViewCreated, before setContent, so composition that reads it through
     * setupContent and CsatViewSetup always finds it set.
     */
    lateinit var viewModel: CsatSurveyViewModel
    /**
     * Reading it before onViewCreated assigns it throws IllegalStateException.
     */
    private var csatParams: ShowCsatParams by Delegates.notNull()

    /**
     * A missing arguments bundle or a missing parcelable under the key both fall through to the
     * RuntimeException at the end. The return after layout setup is the only normal exit.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            val params = BundleCompat.getParcelable(arguments, "arg:show_csat_params", ShowCsatParams::class.java) as ShowCsatParams?
            if (params != null) {
                csatParams = params
                val factory = viewModelFactory
                val state = bundleOf(Pair("state:csat_params", csatParams))
                val provider = AssistedViewModelFactoryHolder(factory, this, state)
                // Scoped to this fragment, so a later get on the same fragment's store returns the
                // existing view model instead of a new one.
                viewModel = ViewModelProvider(this, provider).get(CsatSurveyViewModel::class.java) as CsatSurveyViewModel
                val handlerFactory = globalCommandHandlerFactory
                val owner = viewLifecycleOwner
                // This handler is bound to the activity's content root. CsatViewSetup creates a
                // second one bound to the ComposeView, and both go to UiStateCollector.
                val group = requireActivity().findViewById<ViewGroup>(android.R.id.content)
                val cache = appInstanceInfoCache
                val handler = handlerFactory.create(this, owner, group, cache)
                val composeView = view.findViewById<ComposeView>(R.id.csat_compose_view)
                // Case 1 wraps the case-0 content in AppTheme.
                val content = CsatViewSetup(this, composeView, handler, 1)
                composeView.setContent { composableLambdaInstance(1759958791, true, content).invoke(currentComposer, 0) }
                val container = view.parent as? ViewGroup
                if (container != null) {
                    // The cast throws ClassCastException if the parent's layout params are not
                    // MarginLayoutParams; top and bottom margins are set to 0.
                    val marginParams = container.layoutParams as ViewGroup.MarginLayoutParams
                    // Apply the horizontal margins to the bottom sheet container.
                    val dimensionPixelSize = view.resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
                    marginParams.setMargins(
                        dimensionPixelSize, 0, dimensionPixelSize, 0
                    )
                    container.layoutParams = marginParams
                }
                return
            }
        }
        throw RuntimeException("Argument arg:show_csat_params should be set.")
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, a sheet being hidden
        // after expanding skips the collapsed state.
        dialog.behavior.setState(3)
        dialog.behavior.setSkipCollapsed(true)
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
        dialog.window?.setSoftInputMode(16)
        return dialog
    }

    public override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are filled before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    public override fun onDismiss(dialog: DialogInterface) {
        ComposeFragmentUtils.releaseViewLifecycle(this)
        super.onDismiss(dialog)
    }

    companion object {
        // The sheet CommandHandler shows for OpenCsatSurvey, with the parameters onViewCreated reads.
        @JvmStatic
        fun newInstance(csatParams: ShowCsatParams): CsatSurveyBottomSheet =
            CsatSurveyBottomSheet().apply { arguments = bundleOf("arg:show_csat_params" to csatParams) }

        /**
         * Runs inside a restart group. If the composer returns a scope, that scope is told to call
         * setupContent again with bit 0 of the flags set, so this group can rerun on its own.
         */
        fun setupContent(p: CsatSurveyBottomSheet, composer: Composer, i: Int) {
            composer.startRestartGroup(-20330790)
            val viewModel = p.viewModel
            // Back presses are intercepted and dismiss the sheet; the survey is drawn from
            // uiState.value as read during this composition.
            val content: @Composable () -> Unit = {
                BackHandler(true) { p.dismiss() }
                CsatSurveyContent(viewModel.uiState.value)
            }
            composableLambda(composer, -20330791, true, content).invoke(composer, 0)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    setupContent(p, nextComposer, updateChangedFlags(i or 1))
                }
            }
        }
    }
}
