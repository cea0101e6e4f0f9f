/*
 * Holds one GalleryUploadRepository in a final field and adds no behavior.
 */
package app.reorder;

import app.gallery3.GalleryUploadRepository;

public final class SourceWrapper {
   public final GalleryUploadRepository source;
   public SourceWrapper(GalleryUploadRepository source) {
      this.source = source;
   }
}
