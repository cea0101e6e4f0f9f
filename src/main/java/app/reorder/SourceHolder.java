/*
 * Wraps a GalleryUploadRepository in a final field; it holds no other state.
 */
package app.reorder;

import app.gallery3.GalleryUploadRepository;

public final class SourceHolder {
   public final GalleryUploadRepository source;
   public SourceHolder(GalleryUploadRepository source) {
      this.source = source;
   }
}
