/*
 * Abstract RecyclerView holder over one item view; subclasses supply its image view and its title
 * text view.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TextImageViewHolder extends RecyclerView.ViewHolder {
    public TextImageViewHolder(View view) {
        super(view);
    }

    public abstract ImageView getImageView();

    public abstract TextView getTitleView();
}
