/*
 * Chooses the label and click action of an EmptyStateHost's EmptyView button from the reason the
 * view is shown. Each group of enum ordinals maps to one ActionClickListener code: back (0),
 * reload (3 or 4), authenticate (1), or OK with RESULT_OK (2). For ordinals not listed, this
 * method does not call setButtonProperties at all.
 */
package app.ui.actions;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import app.ui.editor.BasePanelFragment;
import app.startup.EmptyStateHost;

public abstract class EndReasonUtil {

    public static void setupEmptyButton(EmptyStateHost fragment, EmptyView.Type endReason) {
        EmptyView emptyView = fragment.getEmptyView();
        // Cases are ordinals of EmptyView.Type.
        switch (endReason.ordinal()) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 13:
            case 14:
            case 15:
            case 16:
            case 24:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
            case 38:
            case 42:
            case 43:
            case 46:
            case 50:
            case 52:
            case 55:
            case 56:
            case 57:
            case 58:
            case 62:
            case 63:
            case 64:
            case 65:
            case 67:
                emptyView.setButtonProperties(R.string.empty_button_back, new ActionClickListener(fragment, 0));
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 25:
            case 26:
            case 33:
                // Only a BasePanelFragment can take code 3, because ActionClickListener casts the
                // target to that class. For any other host, these reasons get no button from this
                // method.
                if (fragment instanceof BasePanelFragment) {
                    emptyView.setButtonProperties(R.string.empty_button_refresh, new ActionClickListener(fragment, 3));
                }
                break;
            case 41:
            case 44:
            case 45:
            case 53:
            case 54:
            case 60:
            case 61:
                // Unlike the group above, a host that is not a panel still gets a back button
                // here. It uses code 5, which ActionClickListener handles in its default branch by
                // finishing the screen.
                if (fragment instanceof BasePanelFragment) {
                    emptyView.setButtonProperties(R.string.empty_button_refresh, new ActionClickListener(fragment, 4));
                } else {
                    emptyView.setButtonProperties(R.string.empty_button_back, new ActionClickListener(fragment, 5));
                }
                break;
            case 47:
            case 48:
            case 49:
                emptyView.setButtonProperties(R.string.authenticate_button, new ActionClickListener(fragment, 1));
                break;
            case 51:
            case 59:
                emptyView.setButtonProperties(R.string.empty_button_ok, new ActionClickListener(fragment, 2));
                break;
            default:
                break;
        }
    }
}
