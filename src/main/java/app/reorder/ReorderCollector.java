/*
 * Builds the gallery list for a ReorderParams without suspending and returns it in Success. The
 * gallery mode picks a ReorderStrategy from the mapper's imageMap: with no CoverSlotContent and no
 * LoadingImage in the list, the strategy prepares it; otherwise images of the four kinds named
 * below are counted, and eight or more go through sort and ImageListMapper.buildImageList while
 * fewer go through reorder with the mapper's reorderImages as callback. A missing strategy or a
 * null result gives an empty list.
 */
package app.reorder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import Cf.ItemList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.gallery2.CoverImage;
import app.gallery2.CoverSlotContent;
import app.gallery2.CoverWarningImage;
import app.gallery2.ImageWithLoading;
import app.gallery2.LoadingImage;
import app.gallery2.WarningImage;
import app.gallery4.ReorderParams;
import app.paging2.Success;
import kotlinx.coroutines.CoroutineScope;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;

public final class ReorderCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ImageListMapper source;
   public final ReorderParams request;
   public ReorderCollector(ImageListMapper mapper, ReorderParams request, Continuation completion) {
      super(2, completion);
      this.source = mapper;
      this.request = request;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create copies the mapper and params into a fresh instance, so each run starts clean.
      return new ReorderCollector(this.source, this.request, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      return ((ReorderCollector)this.create(coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed as result is rethrown here before any work.
      ResultKt.throwOnFailure(result);
      ReorderParams params = this.request;
      Iterable images = (Iterable)params.galleryImages;
      ImageListMapper mapper = this.source;
      boolean isCollection = images instanceof Collection;
      // Default result whenever the mode has no strategy or the strategy returns null.
      List fallback = EmptyList.INSTANCE;
      GalleryType mode = params.galleryMode;
      List galleryImages = params.galleryImages;
      Map strategies = mapper.imageMap;

      boolean hasContent = false;
      // An empty Collection skips the scan; other Iterables are always walked.
      if(!isCollection || !((Collection)images).isEmpty()) {
         for(Object image : images) {
            if(image instanceof CoverSlotContent) {
               hasContent = true;
               break;
            }
         }
      }

      boolean hasLoading = false;
      // Runs only when no CoverSlotContent was found, so hasLoading is false whenever hasContent
      // is true.
      if(!hasContent && (!isCollection || !((Collection)images).isEmpty())) {
         for(Object image : images) {
            if(image instanceof LoadingImage) {
               hasLoading = true;
               break;
            }
         }
      }

      Object items;
      if(!hasContent && !hasLoading) {
         ReorderStrategy strategy = (ReorderStrategy)strategies.get(mode);
         if(strategy != null) {
            List prepared = strategy.prepare(galleryImages);
            if(prepared != null) {
               fallback = prepared;
            }
         }

         items = fallback;
      } else {
         int count = 0;
         if(!(galleryImages instanceof Collection) || !((Collection)galleryImages).isEmpty()) {
            for(Object image : galleryImages) {
               // Items of other types are not counted; ++count turns negative only after
               // Integer.MAX_VALUE, which raises the count overflow.
               if((image instanceof ImageWithLoading || image instanceof WarningImage || image instanceof CoverImage || image instanceof CoverWarningImage) && ++count < 0) {
                  CollectionsKt.throwCountOverflow();
                  throw null;
               }
            }
         }

         // eight or more shown images are sorted and rebuilt, fewer are reordered in place
         if(count >= 8) {
            ReorderStrategy strategy = (ReorderStrategy)strategies.get(mode);
            if(strategy != null) {
               List sorted = strategy.sort(galleryImages);
               if(sorted != null) {
                  fallback = sorted;
               }
            }

            // Built even from the empty default, so a missing strategy still yields buildImageList
            // of an empty list.
            items = ImageListMapper.buildImageList(fallback);
         } else {
            ReorderStrategy strategy = (ReorderStrategy)strategies.get(mode);
            if(strategy != null) {
               // The strategy receives mapper.reorderImages as a function value and can call back
               // into the mapper with it.
               List reordered = strategy.reorder(galleryImages, new ReceiverDispatchFunction(1, mapper, ImageListMapper.class, "reorderImages", "reorderImages(Ljava/util/List;)Ljava/util/List;", 0, 0));
               if(reordered != null) {
                  fallback = reordered;
               }
            }

            items = fallback;
         }
      }

      // Every branch ends here with its list wrapped in Success.
      return new Success(items);
   }
}
