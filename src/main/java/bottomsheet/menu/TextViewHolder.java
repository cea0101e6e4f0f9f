package bottomsheet.menu;

import android.view.View;
import android.widget.TextView;

import v2.CommentViewHolder;

public final class TextViewHolder extends CommentViewHolder {
    public TextViewHolder(View view) {
        super(view);
        // The view passed in must be a TextView, or the cast throws.
        this.textView = (TextView) view;
    }

    public final TextView textView;
}
