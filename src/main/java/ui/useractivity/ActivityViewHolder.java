package ui.useractivity;

import android.view.View;

import v2.CommentViewHolder;

public final class ActivityViewHolder extends CommentViewHolder {

    public ActivityViewHolder(View itemView) {
        super(itemView);
    }
}
