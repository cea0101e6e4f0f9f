/*
 * Shows a user's activity feed from a cursor, giving each row one of ten layouts, or else a plain
 * default row or whatever the base class provides. getItemViewType turns the row's display type
 * text and thread type into a view type id. onCreateViewHolderForType and onBindViewHolderForType
 * send that id to the matching delegate, and unmatched ids fall back to the base class. Each
 * delegate is built once in the constructor; the deal and discussion forms of a layout differ by
 * row builder and by the last argument. The delegates share one StringBuilder and one elapsed-time
 * formatter, and the deal row builders share one SpannableStringBuilder.
 */
package app.adapters;

import app.feed.viewholder.ActivityItemViewHolder;
import app.feed.viewholder.CardPreviewViewHolder;
import app.feed.viewholder.CommentActivityViewHolder;
import app.feed.viewholder.DealActivityViewHolder;
import app.feed.viewholder.SimpleActivityViewHolder;
import app.feed.viewholder.ThreadActivityViewHolder;
import app.feed.viewholder.ThreeLineActivityViewHolder;

import app.core.EndReasonUtil;
import app.logging.LogCategory;
import app.threaddetail2.Logger;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.BadgeViewBinder;
import app.ui.adapters.BadgeWithPreviewAdapter;
import app.ui.adapters.DealOrFeedbackPreviewAdapter;
import app.ui.adapters.DealOrFeedbackPreviewAdapterTypeOne;
import app.ui.adapters.DealOrFeedbackPreviewAdapterTypeThree;
import app.ui.adapters.DealOrFeedbackPreviewAdapterTypeTwo;
import app.ui.adapters.DealThreadRow;
import app.ui.adapters.FeedbackThreadRow;
import app.ui.adapters.SimpleActivityAdapter;
import app.ui.adapters.TwoLineActivityAdapter;
import app.ui.cursor.TailCursorRecyclerAdapter;
import app.ui.cursor.ItemCallbacks;
import app.ui.time.RelativeTimeStyleFormatter;
import app.prefs.DealsPreferences;
import app.home.ThreadPool;
import format.elapsed.RendererFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import v2.CommentViewHolder;

/**
 * Holds eleven delegates, one for the default rows and one for each layout, and none is replaced
 * after construction.
 */
public final class PepperActivityAdapter extends TailCursorRecyclerAdapter {
   public final BadgeWithPreviewAdapter badgeDelegate;
   public final SimpleActivityAdapter headerDelegate;
   public final DealOrFeedbackPreviewAdapter oneLineDealDelegate;
   public final DealOrFeedbackPreviewAdapterTypeOne threeLineDealDelegate;
   public final DealOrFeedbackPreviewAdapter oneLineDiscussionDelegate;
   public final DealOrFeedbackPreviewAdapterTypeOne threeLineDiscussionDelegate;
   public final TwoLineActivityAdapter twoLineDelegate;
   public final DealOrFeedbackPreviewAdapterTypeTwo twoLineDiscussionVariant1Delegate;
   public final DealOrFeedbackPreviewAdapterTypeThree twoLineDiscussionVariant2Delegate;
   public final DealOrFeedbackPreviewAdapterTypeTwo twoLineVariant1Delegate;
   public final DealOrFeedbackPreviewAdapterTypeThree twoLineVariant2Delegate;

   public PepperActivityAdapter(Context context, RowCallbacks rowCallbacks, ThreadPool threadPool) {
      super(rowCallbacks);
      DealsPreferences dealsPref = new DealsPreferences(context);
      String prefNsfw = context.getString(R.string.preferences_application_show_nsfw_images_key);
      boolean defaultNsfw = dealsPref.showNsfwDefault;
      // The NSFW image setting is read once here as a boolean. A later change in preferences
      // reaches these rows only when a new adapter is built.
      boolean showNsfw = dealsPref.preferences.getBoolean(prefNsfw, defaultNsfw);
      // Shared buffers: the deal row builders reuse one span builder, and every delegate reuses
      // one text builder, instead of allocating one per row.
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      StringBuilder sb = new StringBuilder();
      Resources res = context.getResources();
      // One relative-time formatter, wrapped with the resources, serves every delegate that takes
      // a formatter.
      RelativeTimeStyleFormatter timeRenderer = new RelativeTimeStyleFormatter(0);
      RendererFormatter formatter = new RendererFormatter(res, timeRenderer);
      this.headerDelegate = new SimpleActivityAdapter(context, rowCallbacks, threadPool, sb);
      this.badgeDelegate = new BadgeWithPreviewAdapter(context, new BadgeViewBinder(), rowCallbacks, threadPool, formatter, sb);
      // Deal delegates pass 0 as the last argument and use DealThreadRow with the NSFW setting;
      // discussion delegates pass 1 and use FeedbackThreadRow.
      this.oneLineDealDelegate = new DealOrFeedbackPreviewAdapter(context, new DealThreadRow(context, threadPool, ssb, showNsfw), rowCallbacks, threadPool, formatter, sb, 0);
      this.twoLineVariant1Delegate = new DealOrFeedbackPreviewAdapterTypeTwo(context, new DealThreadRow(context, threadPool, ssb, showNsfw), rowCallbacks, threadPool, formatter, sb, 0);
      this.twoLineVariant2Delegate = new DealOrFeedbackPreviewAdapterTypeThree(context, new DealThreadRow(context, threadPool, ssb, showNsfw), rowCallbacks, threadPool, formatter, sb, 0);
      this.threeLineDealDelegate = new DealOrFeedbackPreviewAdapterTypeOne(context, new DealThreadRow(context, threadPool, ssb, showNsfw), rowCallbacks, threadPool, formatter, sb, 0);
      this.oneLineDiscussionDelegate = new DealOrFeedbackPreviewAdapter(context, new FeedbackThreadRow(context), rowCallbacks, threadPool, formatter, sb, 1);
      this.twoLineDelegate = new TwoLineActivityAdapter(context, rowCallbacks, threadPool, formatter, sb);
      this.twoLineDiscussionVariant1Delegate = new DealOrFeedbackPreviewAdapterTypeTwo(context, new FeedbackThreadRow(context), rowCallbacks, threadPool, formatter, sb, 1);
      this.twoLineDiscussionVariant2Delegate = new DealOrFeedbackPreviewAdapterTypeThree(context, new FeedbackThreadRow(context), rowCallbacks, threadPool, formatter, sb, 1);
      this.threeLineDiscussionDelegate = new DealOrFeedbackPreviewAdapterTypeOne(context, new FeedbackThreadRow(context), rowCallbacks, threadPool, formatter, sb, 1);
   }

   @Override
   public final void bindItemViewHolder(CommentViewHolder holder, int position) {
      SimpleActivityViewHolder vh = (SimpleActivityViewHolder)holder;
      this.headerDelegate.bindViewHolder(vh, this.cursor, position);
   }

   @Override
   public final void onBindViewHolderForType(CommentViewHolder holder, int position) {
      // Each case casts to the holder type that the same id's delegate creates in
      // onCreateViewHolderForType. The two switches must stay in step, or the cast fails.
      switch(holder.viewType) {
      case R.id.view_type_pepper_activity_one_line_and_a_deal_thread: {
         ActivityItemViewHolder vh = (ActivityItemViewHolder)holder;
         this.oneLineDealDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_one_line_and_a_discussion_feedback_thread: {
         ActivityItemViewHolder vh = (ActivityItemViewHolder)holder;
         this.oneLineDiscussionDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_three_lines_and_a_deal_thread: {
         ThreadActivityViewHolder vh = (ThreadActivityViewHolder)holder;
         this.threeLineDealDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_three_lines_and_a_discussion_feedback_thread: {
         ThreadActivityViewHolder vh = (ThreadActivityViewHolder)holder;
         this.threeLineDiscussionDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_two_lines: {
         ThreeLineActivityViewHolder vh = (ThreeLineActivityViewHolder)holder;
         this.twoLineDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_1: {
         CommentActivityViewHolder vh = (CommentActivityViewHolder)holder;
         this.twoLineVariant1Delegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_2: {
         DealActivityViewHolder vh = (DealActivityViewHolder)holder;
         this.twoLineVariant2Delegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_1: {
         CommentActivityViewHolder vh = (CommentActivityViewHolder)holder;
         this.twoLineDiscussionVariant1Delegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_2: {
         DealActivityViewHolder vh = (DealActivityViewHolder)holder;
         this.twoLineDiscussionVariant2Delegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      case R.id.view_type_pepper_activity_one_line_and_a_badge: {
         CardPreviewViewHolder vh = (CardPreviewViewHolder)holder;
         this.badgeDelegate.bindViewHolder(vh, this.cursor, position);
         break;
      }
      default:
         // Ids not listed here go to the base class.
         super.onBindViewHolderForType(holder, position);
      }

   }

   @Override
   public final CommentViewHolder createItemViewHolder(RecyclerView parent) {
      // Default rows use the header delegate's layout.
      return (SimpleActivityViewHolder)this.headerDelegate.createItemViewHolder(parent);
   }

   @Override
   public final CommentViewHolder onCreateViewHolderForType(RecyclerView parent, int viewType) {
      switch(viewType) {
      case R.id.view_type_pepper_activity_one_line_and_a_deal_thread:
         return (ActivityItemViewHolder)this.oneLineDealDelegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_one_line_and_a_discussion_feedback_thread:
         return (ActivityItemViewHolder)this.oneLineDiscussionDelegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_three_lines_and_a_deal_thread:
         return (ThreadActivityViewHolder)this.threeLineDealDelegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_three_lines_and_a_discussion_feedback_thread:
         return (ThreadActivityViewHolder)this.threeLineDiscussionDelegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_two_lines:
         // Unlike the other cases, the two-line delegate creates its holder through
         // createItemViewHolder.
         return (ThreeLineActivityViewHolder)this.twoLineDelegate.createItemViewHolder(parent);
      case R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_1:
         return (CommentActivityViewHolder)this.twoLineVariant1Delegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_2:
         return (DealActivityViewHolder)this.twoLineVariant2Delegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_1:
         return (CommentActivityViewHolder)this.twoLineDiscussionVariant1Delegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_2:
         return (DealActivityViewHolder)this.twoLineDiscussionVariant2Delegate.createViewHolder(parent);
      case R.id.view_type_pepper_activity_one_line_and_a_badge:
         return (CardPreviewViewHolder)this.badgeDelegate.createViewHolder(parent);
      default:
         return super.onCreateViewHolderForType(parent, viewType);
      }
   }

   @Override
   public final AnchorInfo createTailEndItem(ItemCallbacks callback) {
      // The tail-end row shows the tail_end_pepper_activities text.
      return new AnchorInfo(callback, R.string.tail_end_pepper_activities, true);
   }

   @Override
   public final int getItemViewType(int position) {
      // Positions at or past the row count skip straight to the base class. Otherwise the cursor
      // is left on this row, and every later read in this method uses it.
      if (position < this.cursor.getCount() && this.cursor.moveToPosition(position)) {
         Cursor activityCursor = this.cursor;
         String displayTypeValue = activityCursor.getString(activityCursor.getColumnIndex("user_activities_display_type"));
         boolean empty = TextUtils.isEmpty(displayTypeValue);
         boolean isDiscussion = false;
         // 7 is kept when the display type is missing or unknown
         int displayType = 7;
         // A missing display type keeps 7 and is logged along with the calling stack frame.
         // Element 1 of the trace is the method that called getItemViewType.
         if (empty) {
            LogCategory category = LogCategory.LEGACY_JAVA;
            Logger.logEvent(category, "PepperActivity", "DisplayType.from() value is null or empty", 8);
            Logger.logMessage(category, "PepperActivity",
                  "DisplayType.from() called from " + new Exception().getStackTrace()[1].toString(), null);
         } else {
            // Maps the cursor's display type text to a number. Unknown text is logged and keeps 7.
            switch (displayTypeValue) {
            case "one_line_and_a_badge":
               displayType = 1;
               break;
            case "3_lines_and_a_thread":
               displayType = 6;
               break;
            case "2_lines_and_a_thread_variant_1":
               displayType = 4;
               break;
            case "2_lines_and_a_thread_variant_2":
               displayType = 5;
               break;
            case "one_line_and_a_thread":
               displayType = 2;
               break;
            case "2_lines":
               displayType = 3;
               break;
            default:
               Logger.logMessage(LogCategory.LEGACY_JAVA, "PepperActivity", "from() unknown value: ".concat(displayTypeValue), null);
               break;
            }
         }

         // The checks run in the order 1, 2, 4, 5, 3, 6, and the first hasFlag match picks the
         // layout. A number that matches none of them falls through to the base class.
         if (EndReasonUtil.hasFlag(displayType, 1)) {
            return R.id.view_type_pepper_activity_one_line_and_a_badge;
         }

         // The thread type is read only after the badge check, so badge rows never read
         // threads_type.
         Cursor threadCursor = this.cursor;
         long threadType = threadCursor.getLong(threadCursor.getColumnIndex("threads_type"));
         // Thread types 3 and 4 get the discussion/feedback layouts; every other thread type gets
         // the deal layouts.
         if (threadType == 3L || threadType == 4L) {
            isDiscussion = true;
         }

         if (EndReasonUtil.hasFlag(displayType, 2)) {
            return isDiscussion
                  ? R.id.view_type_pepper_activity_one_line_and_a_discussion_feedback_thread
                  : R.id.view_type_pepper_activity_one_line_and_a_deal_thread;
         }
         if (EndReasonUtil.hasFlag(displayType, 4)) {
            return isDiscussion
                  ? R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_1
                  : R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_1;
         }
         if (EndReasonUtil.hasFlag(displayType, 5)) {
            return isDiscussion
                  ? R.id.view_type_pepper_activity_two_lines_and_a_discussion_feedback_thread_variant_2
                  : R.id.view_type_pepper_activity_two_lines_and_a_deal_thread_variant_2;
         }
         // The plain two-line layout has no deal or discussion form.
         if (EndReasonUtil.hasFlag(displayType, 3)) {
            return R.id.view_type_pepper_activity_two_lines;
         }
         if (EndReasonUtil.hasFlag(displayType, 6)) {
            return isDiscussion
                  ? R.id.view_type_pepper_activity_three_lines_and_a_discussion_feedback_thread
                  : R.id.view_type_pepper_activity_three_lines_and_a_deal_thread;
         }
      }
      // Reached for positions outside the cursor, a cursor that cannot move to the row, or a
      // display type that matches no check.
      return super.getItemViewType(position);
   }
}
