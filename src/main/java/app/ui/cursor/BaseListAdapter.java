/*
 * RecyclerView adapter base whose span and position hooks return their input unchanged unless a
 * subclass overrides them.
 */
package app.ui.cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int adjustSpan(int i) {
        return i;
    }

    public int adjustPosition(int i) {
        return i;
    }

}
