package app.ui2;

import android.view.ViewGroup;

/**
 * Base class for view groups built without a Context.
 */
public abstract class BaseViewGroup extends ViewGroup {

    protected BaseViewGroup() {
        // The parent constructor is given a null Context.
        super(null);
    }
}
