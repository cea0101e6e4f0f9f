package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base class for view groups built with the given Context.
 */
public abstract class BaseViewGroup extends ViewGroup {

    protected BaseViewGroup(Context context) {
        // The parent constructor reads the styled attributes from this Context.
        super(context);
    }
}
