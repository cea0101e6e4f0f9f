/*
 * Suspension state for GalleryUploadRepository.syncUploads: result, label and the repository slot
 * L$0 are kept while syncUploads waits.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateB extends ContinuationImpl {
  public Object result;
  public int label;
  public GalleryUploadRepository L$0;
  public final GalleryUploadRepository this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORing in Integer.MIN_VALUE flags the re-entry, so label 1 becomes 0x80000001 before
    // syncUploads runs again.
    this.label |= Integer.MIN_VALUE;
    return this$0.syncUploads(null, this);
  }

  public SuspendStateB(GalleryUploadRepository galleryUploadRepository, Continuation completion) {
    super(completion);
    this.this$0 = galleryUploadRepository;
  }
}
