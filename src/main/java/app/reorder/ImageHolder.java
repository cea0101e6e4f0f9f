/*
 * Wraps one ThreadRepositoryImpl in a final field; no behavior.
 */
package app.reorder;

import app.gallery3.ThreadRepositoryImpl;

public final class ImageHolder {
   public final ThreadRepositoryImpl store;
   public ImageHolder(ThreadRepositoryImpl store) {
      this.store = store;
   }
}
