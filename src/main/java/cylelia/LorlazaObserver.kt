/*
 * One Observer type serves three LiveData streams, with the branch chosen by kind. Kind 0 asks the
 * activity to rebuild the options menu, so the fragment's onPrepareMenu reads the icon state
 * again. Kind 1 turns a DialogCommand into a popover or a confirmation dialog. Any other kind
 * opens the command's URL in a browser.
 */
package cylelia

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.tippingcanoe.hukd.R
import app.dialog.ConfirmationDialogFragment
import app.display.DialogCommand
import app.display.DisplayConfirmationDialogCommand
import app.display.OpenUrlInBrowserCommand
import app.display.PopoverDisplayCommand
import android.view.ViewGroup
import app.threaddetail2.Logger
import app.popover.PopoverFactory
import app.popover.showPopover

class LorlazaObserver(
    val fragment: LorlazaFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // A detached fragment has no activity, so nothing happens.
            0 -> fragment.activity?.invalidateOptionsMenu()
            1 -> handleDialogCommand(value as DialogCommand)
            else -> openUrl((value as OpenUrlInBrowserCommand).url)
        }
    }

    private fun handleDialogCommand(command: DialogCommand) {
        // DialogCommand types other than these two are ignored.
        when (command) {
            is PopoverDisplayCommand -> {
                val content = command.content
                // If the fragment is detached or there is no content root, the popover is skipped
                // without error.
                val context = fragment.context ?: return
                val activity = fragment.activity ?: return
                val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
                val factory = PopoverFactory(
                    fragment.layoutInflater,
                    AnimationUtils.loadAnimation(context, R.anim.popover_slide_in_top),
                    AnimationUtils.loadAnimation(context, R.anim.popover_slide_out_top),
                    0
                )
                showPopover(factory, rootView, content)
            }
            is DisplayConfirmationDialogCommand -> {
                // Shown through the child fragment manager, so the dialog is scoped to this
                // fragment.
                ConfirmationDialogFragment.newInstance(4).show(
                    fragment.childFragmentManager,
                    "ConfirmationDialogFragment"
                )
            }
        }
    }

    private fun openUrl(link: String) {
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Passing the package name lets the browser reuse a single window for links opened by this
        // app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.log(2, "LorlazaFragment", null, e)
        }
    }
}
