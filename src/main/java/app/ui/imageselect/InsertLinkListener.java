package app.ui.imageselect;

/** Handler for inserting a link. */
public interface InsertLinkListener {
  void onLinkInserted(int start, int end, String url, String title);
}
