/*
 * List row holder whose item view must itself be a TextView; the constructor casts it once and
 * keeps it.
 */
package bottomsheet.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextViewHolder extends ViewHolder {
    public TextViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }

    public final TextView textView;
}
