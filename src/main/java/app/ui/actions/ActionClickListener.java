/*
 * Turns a click into one of several responses chosen by an int code fixed at construction:
 * finishing the host screen, finishing it with RESULT_OK, opening MssuActivity, or asking a
 * BasePanelFragment to reload. The EmptyStateHost target is cast at click time to whatever type
 * the code needs, so each code must be paired with a target of the matching class. The clicked
 * View itself is ignored.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.OcularSource;

import com.pelnono.presentation.mssu.MssuActivity;

import app.ui.editor.BasePanelFragment;
import app.startup.EmptyStateHost;

public final class ActionClickListener implements View.OnClickListener {

    // 1 opens MssuActivity, 2 closes with RESULT_OK, 3 and 4 refresh, any other value closes the screen.
    public final int action;

    public final EmptyStateHost target;

    public ActionClickListener(EmptyStateHost target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // A Fragment target finishes the Activity returned by requireActivity(). Any other target is cast to
                // Activity, so a target that is neither throws ClassCastException.
                if (target instanceof Fragment) {
                    ((Fragment) target).requireActivity().finish();
                } else {
                    ((Activity) target).finish();
                }
                break;
            case 1:
                // The target must also implement OcularSource, which supplies the context passed
                // on. An Activity target uses launch, and anything else is treated as a Fragment.
                if (target instanceof Activity) {
                    MssuActivity.launch(((Activity) target), ((OcularSource) target).getOcularContext());
                } else {
                    MssuActivity.launchMssuFromFragment(((Fragment) target),
                        ((OcularSource) target).getOcularContext());
                }
                break;
            case 2: {
                Activity activity;
                if (target instanceof Fragment) {
                    activity = ((Fragment) target).requireActivity();
                } else {
                    activity = (Activity) target;
                }
                // The result is set before finish so the screen that receives it sees RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            // Codes 3 and 4 behave the same here. Both need the target to be a BasePanelFragment,
            // or the cast throws ClassCastException.
            case 3:
                ((BasePanelFragment) target).onReloadRequested();
                break;
            case 4:
                ((BasePanelFragment) target).onReloadRequested();
                break;
            default:
                if (target instanceof Fragment) {
                    ((Fragment) target).requireActivity().finish();
                } else {
                    ((Activity) target).finish();
                }
                break;
        }
    }
}
