package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import v2.CommentViewHolder;

/**
 * View holder base whose subclasses expose one image view and one title view.
 */
public abstract class TextImageViewHolder extends CommentViewHolder {
    public TextImageViewHolder(View view) {
        super(view);
    }

    public abstract ImageView getImageView();

    public abstract TextView getTitleView();
}
