/*
 * Lists a thread's updates from a cursor, each with a numbered header, a created time and rich
 * content. The constructor packs the listener, time formatter, shared buffers and margins into one
 * config, which both creating and binding read. Creating a row works out how wide inline images
 * may be and tints the header icon. Binding fills the time, content and header from the cursor
 * row, and a tap on a row passes its holder to the listener.
 */
package app.adapters;

import app.feed.viewholder.ThreadUpdateViewHolder;

import app.richcontent.RichContentSpans;
import app.richcontent.SmileyManager;
import app.richtext.ContentObjectHolder;
import app.ui.adapters.ThreadUpdateConfig;
import app.ui.cursor.CursorRecyclerAdapter;
import drawables.DrawableUtils;
import app.common.navigation.ThemeColors;
import app.ui.time.AbsoluteTimeFormatter;
import app.ui.time.RelativeTimeStyleFormatter;
import format.elapsed.TimeFormatter;
import format.elapsed.UnitFallbackFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;


public final class ThreadUpdateAdapter extends CursorRecyclerAdapter {
   public final ThreadUpdateConfig config;

   public ThreadUpdateAdapter(Context context, ThreadUpdateListener threadUpdateListener, SmileyManager threadConverters, StringBuilder stringBuilder) {
      Resources res = context.getResources();
      RelativeTimeStyleFormatter timeRenderer = new RelativeTimeStyleFormatter(1);
      AbsoluteTimeFormatter afmt = new AbsoluteTimeFormatter(true, false, true);
      // Created times are formatted by combining the relative formatter with the absolute one.
      UnitFallbackFormatter timeFormatter = new UnitFallbackFormatter(res, timeRenderer, afmt, 3);
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ThreadUpdateConfig config = new ThreadUpdateConfig();
      config.listener = threadUpdateListener;
      config.ssb = ssb;
      config.threadConverters = threadConverters;
      config.stringBuilder = stringBuilder;
      config.timeFormatter = timeFormatter;
      Resources res2 = context.getResources();
      // Extra side margins of the update content, subtracted from the row width when sizing inline
      // images.
      config.threadUpdateContentMarginLeft = res2.getDimensionPixelSize(R.dimen.thread_detail_update_margin_left);
      config.threadUpdateContentMarginRight = res2.getDimensionPixelSize(R.dimen.thread_detail_update_margin_right);
      this.config = config;
   }

   @Override
   public final RecyclerView.ViewHolder createItemViewHolder(RecyclerView parent) {
      ThreadUpdateConfig config = this.config;
      Context context = parent.getContext();
      View itemView = LayoutInflater.from(context).inflate(R.layout.row_thread_update, parent, false);
      ThreadUpdateViewHolder holder = new ThreadUpdateViewHolder(itemView);
      View content = holder.threadUpdateContent;
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)content.getLayoutParams();
      // Example: a parent 1080 px wide, layout margins of 16 and 16, and dimension margins of 48
      // and 32 give 1080 − 16 − 16 − 48 − 32 = 968 px. The width is taken once, when the holder is
      // made.
      int leftMargin = lp.leftMargin;
      int rightMargin = lp.rightMargin;
      // width available to inline images in the update content
      content.setTag(R.id.text_view_image_span_width,
            Integer.valueOf(parent.getWidth() - rightMargin - leftMargin - config.threadUpdateContentMarginLeft - config.threadUpdateContentMarginRight));
      // The error color is resolved from Theme_Pepper rather than from the row's own theme, and it
      // tints the exclamation icon set on the header.
      int color = ThemeColors.resolveAttribute(new ContextThemeWrapper(context, R.style.Theme_Pepper), R.attr.colorError).resourceId;
      DrawableUtils.setTintedDrawable(context, holder.threadUpdateHeader, R.drawable.ic_exclamation_mark, 0, color, true);
      itemView.setTag(holder);
      // Each row click passes the holder from the tag to the listener; binding decides whether the
      // row is clickable.
      itemView.setOnClickListener(v -> config.listener.onThreadUpdateClicked((ThreadUpdateViewHolder) v.getTag()));
      return holder;
   }

   @Override
   public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThreadUpdateViewHolder updateHolder = (ThreadUpdateViewHolder)holder;
      Cursor cursor = this.cursor;
      ThreadUpdateConfig config = this.config;
      if (cursor.moveToPosition(position)) {
         cursor.getLong(cursor.getColumnIndex("updates_id"));
         long created = cursor.getLong(cursor.getColumnIndex("updates_created"));
         TimeFormatter timeFormatter = (TimeFormatter)config.timeFormatter;
         StringBuilder stringBuilder = config.stringBuilder;
         // The created time is written into the shared builder, then read straight back for the
         // text view.
         timeFormatter.format(stringBuilder, created);
         updateHolder.threadUpdateCreated.setText(stringBuilder.toString());
         SmileyManager smileyManager = config.threadConverters;
         MovementMethod movementMethod = LinkMovementMethod.getInstance();
         ContentObjectHolder contentListener = new ContentObjectHolder(updateHolder, config.listener);
         // applyContent fills the content view and returns whether the row should take clicks.
         boolean clickable = RichContentSpans.applyContent(updateHolder.threadUpdateContent, config.ssb, cursor, smileyManager, movementMethod, contentListener);
         View itemView = updateHolder.itemView;
         itemView.setClickable(clickable);
         // Numbers count down from the top. With 3 updates, positions 0, 1 and 2 are headed 3, 2
         // and 1.
         int updateNumber = cursor.getCount() - position;
         String text = itemView.getContext().getString(R.string.deal_thread_update_with_number, String.valueOf(updateNumber));
         updateHolder.threadUpdateHeader.setText(text);
      }

   }
}
