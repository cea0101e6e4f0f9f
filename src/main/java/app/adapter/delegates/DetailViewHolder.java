/*
 * A reply-preview holder bound to a UiState, which it passes to the superclass and also returns
 * from getThreadActions as the thread's ThreadViewState.
 */
package app.adapter.delegates;

import android.view.View;

public final class DetailViewHolder extends ReplyPreviewViewHolder {
  public final UiState content;

  @Override
  public final ThreadViewState getThreadActions() {
    return this.content;
  }

  public DetailViewHolder(View view, UiState uiState) {
    super(view, uiState);
    this.content = uiState;
  }
}
