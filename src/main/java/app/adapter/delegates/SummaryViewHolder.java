/*
 * A reply-preview holder for summaries: the SummaryUiState goes to the superclass and is kept in
 * content, which getThreadActions returns as a ThreadViewState.
 */
package app.adapter.delegates;

import android.view.View;

public final class SummaryViewHolder extends ReplyPreviewViewHolder {
  public final SummaryUiState content;

  @Override
  public final ThreadViewState getThreadActions() {
    return this.content;
  }

  public SummaryViewHolder(View view, SummaryUiState summaryUiState) {
    super(view, summaryUiState);
    this.content = summaryUiState;
  }
}
