/*
 * Suspension state for GalleryUploadRepository.uploadItem: it keeps a String in L$1 and an Object
 * in L$0 next to result and label.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateC extends ContinuationImpl {
  public String L$1;
  public Object result;
  public int label;
  public Object L$0;
  public final GalleryUploadRepository this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption, so label 2 becomes 0x80000002 when uploadItem is
    // re-entered with this continuation.
    this.label |= Integer.MIN_VALUE;
    return this$0.uploadItem(null, null, this);
  }

  public SuspendStateC(GalleryUploadRepository galleryUploadRepository, Continuation completion) {
    super(completion);
    this.this$0 = galleryUploadRepository;
  }
}
