package app.reorder;

import app.gallery3.ThreadRemoteDataStoreImpl;

/**
 * Holds the thread remote data store.
 */
public final class ImageHolder {
   public final ThreadRemoteDataStoreImpl store;
   public ImageHolder(ThreadRemoteDataStoreImpl store) {
      this.store = store;
   }
}
