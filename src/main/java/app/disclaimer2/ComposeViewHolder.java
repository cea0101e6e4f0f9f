/*
 * RecyclerView holder whose item view is a ComposeView, kept together with theme colours for the
 * binding code to use.
 */
package app.disclaimer2;

import androidx.compose.ui.platform.ComposeView;

import theme.ThemeColors;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ComposeViewHolder extends ViewHolder {
    public final ComposeView composeView;
    public final ThemeColors themeColors;

    static {
        // touches ComposeView so that its class is initialized
        int i = ComposeView.$stable;
    }

    public ComposeViewHolder(ComposeView composeView, ThemeColors themeColors) {
        // The ComposeView becomes itemView, so that field and composeView refer to the same view.
        super(composeView);
        this.composeView = composeView;
        this.themeColors = themeColors;
        // Every holder applies Compose's default composition disposal strategy when it is created.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Companion.getDefault());
    }
}
