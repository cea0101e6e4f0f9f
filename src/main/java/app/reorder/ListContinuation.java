/*
 * Keeps PrepareUploadImageUseCase.prepareUploadImages's state between resumptions, with list
 * holding an ArrayList; invokeSuspend saves the result in value and re-enters prepareUploadImages
 * with this object.
 */
package app.reorder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;

public final class ListContinuation extends ContinuationImpl {
   public ArrayList list;
   public Object value;
   public final PrepareUploadImageUseCase reorderer;
   public int label;
   public ListContinuation(PrepareUploadImageUseCase useCase, Continuation completion) {
      super(completion);
      this.reorderer = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.reorderer.prepareUploadImages(null, this);
   }
}
