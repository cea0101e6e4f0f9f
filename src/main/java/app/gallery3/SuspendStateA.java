/*
 * Resumes GalleryUploadRepository.fetchGalleryItems: the delivered value goes into result, and
 * fetchGalleryItems is called again with this continuation.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateA extends ContinuationImpl {
  public Object result;
  public int label;
  public final GalleryUploadRepository this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resumption, so label 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchGalleryItems(0, this);
  }

  public SuspendStateA(GalleryUploadRepository galleryUploadRepository, Continuation completion) {
    super(completion);
    this.this$0 = galleryUploadRepository;
  }
}
