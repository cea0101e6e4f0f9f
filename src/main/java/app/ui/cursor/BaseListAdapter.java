package app.ui.cursor;

import v2.ItemAdapter;

/**
 * Both hooks return their input unchanged unless a subclass overrides them.
 */
public abstract class BaseListAdapter extends ItemAdapter {

    public int adjustSpan(int i) {
        return i;
    }

    public int adjustPosition(int i) {
        return i;
    }

}
