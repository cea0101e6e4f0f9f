/*
 * State of SubmissionFormGalleryUseCase.getSubmissionFormGallery kept across a suspension, with
 * owner and strategy holding a use case and a GetSubmissionFormGalleryParam; invokeSuspend puts
 * the result in images and calls back with itself.
 */
package app.reorder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReorderContinuation extends ContinuationImpl {
   public Object images;
   public final SubmissionFormGalleryUseCase reorderer;
   public int label;
   public SubmissionFormGalleryUseCase owner;
   public GetSubmissionFormGalleryParam strategy;
   public ReorderContinuation(SubmissionFormGalleryUseCase useCase, Continuation completion) {
      super(completion);
      this.reorderer = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.images = result;
      this.label |= Integer.MIN_VALUE;
      return this.reorderer.getSubmissionFormGallery(null, this);
   }
}
