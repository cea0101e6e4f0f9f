package app.adapters;

import app.compose.lambdas.ViewTagHolder;

import app.dispatch.CompoundDrawableSpan;
import app.feed.viewholder.GroupViewHolder;
import app.feed.viewholder.UserViewHolder;
import app.follow.MentionSuggestionsFragment;
import app.image.effects.CircleImageTransformation;
import app.image.loader.ImageLoaderProvider;
import app.image.options.ImageOptions;
import app.image.request.ImageLoadRequest;
import app.image.request.ImageRequestBuilder;
import app.image.transform.ImageTransformation;
import app.model.TitleStyle;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ClickHandler;
import app.ui.cursor.CursorRecyclerAdapter;
import app.ui.delegate.ClickDispatcher;
import app.ui.layout.DrawablePosition;
import app.util.CollectionUtils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import v2.CommentViewHolder;

/**
 * One adapter for two lists: selectable groups or user mention suggestions; viewKind decides which
 * row layout and which type source holds.
 */
public final class PickerAdapter2 extends CursorRecyclerAdapter {
   // 0 lists groups, 1 lists user mention suggestions
   public final int viewKind;
   public final Object source;

   public PickerAdapter2(MentionSuggestionsFragment mentionsFragment, Context context) {
      this.viewKind = 1;
      this.source = new LoaderManagerCompat(mentionsFragment, context);
   }

   public PickerAdapter2(GroupSelectionListener groupSelectionListener, long selectedGroupId) {
      this.viewKind = 0;
      this.source = new ViewTagHolder(groupSelectionListener, selectedGroupId);
   }

   @Override
   public final CommentViewHolder createItemViewHolder(RecyclerView parent) {
      switch (this.viewKind) {
      case 0: {
         ViewTagHolder groupSource = (ViewTagHolder)this.source;
         View itemView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.row_pickable_group, parent, false);
         GroupViewHolder holder = new GroupViewHolder(itemView);
         itemView.setTag(holder);
         itemView.setOnClickListener(new ClickHandler(groupSource, 14));
         return holder;
      }
      default: {
         LoaderManagerCompat mentionSource = (LoaderManagerCompat)this.source;
         View itemView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.row_user_suggestion_mention, parent, false);
         UserViewHolder holder = new UserViewHolder(itemView);
         itemView.setTag(holder);
         itemView.setOnClickListener(new ClickDispatcher(mentionSource, 28));
         return holder;
      }
      }
   }

   @Override
   public final void bindItemViewHolder(CommentViewHolder holder, int position) {
      Object source = this.source;
      switch (this.viewKind) {
      case 0: {
         GroupViewHolder groupHolder = (GroupViewHolder)holder;
         Cursor cursor = this.cursor;
         ViewTagHolder groupSource = (ViewTagHolder)source;
         if (cursor.moveToPosition(position)) {
            Context context = groupHolder.itemView.getContext();
            groupHolder.itemId = cursor.getLong(cursor.getColumnIndex("groups_id"));
            groupHolder.groupKey = cursor.getString(cursor.getColumnIndex("groups_title"));
            // These reads are unused; their values are discarded.
            cursor.getInt(cursor.getColumnIndex("groups_default"));
            cursor.getInt(cursor.getColumnIndex("groups_section_deals"));
            // The discussions flag picks which plural string the thread count uses.
            groupHolder.selected = 1 == cursor.getInt(cursor.getColumnIndex("groups_section_discussions"));
            groupHolder.groupName.setText(groupHolder.groupKey);
            int threadCount = cursor.getInt(cursor.getColumnIndex("groups_thread_count"));
            TextView groupThreadCount = groupHolder.groupThreadCount;
            // threadCount is passed both as the plural quantity and as the format argument, so 1
            // gives the singular form.
            if (groupHolder.selected) {
               groupThreadCount.setText(context.getResources()
                     .getQuantityString(R.plurals.group_discussion_thread_count, threadCount, Integer.valueOf(threadCount)));
            } else {
               groupThreadCount.setText(context.getResources()
                     .getQuantityString(R.plurals.group_deal_thread_count, threadCount, Integer.valueOf(threadCount)));
            }

            ImageRequestBuilder b = new ImageRequestBuilder(context);
            b.options = ImageOptions.withTransformations(CollectionUtils.toList(new ImageTransformation[]{new CircleImageTransformation()}));
            b.placeholder(R.drawable.placeholder_group_image_40dp);
            b.error(R.drawable.placeholder_group_image_40dp);
            b.url = cursor.getString(cursor.getColumnIndex("groups_icon_list_url"));
            b.into(groupHolder.groupImage);
            ImageLoadRequest request = b.build();
            ImageLoaderProvider.with(request.context).load(request);
            // The pick mark is INVISIBLE (4), not GONE, on unselected rows so all rows keep the
            // same layout width.
            int visibility = groupHolder.itemId != groupSource.selectedId ? 4 : 0;
            groupHolder.groupPicked.setVisibility(visibility);
         }
         return;
      }
      default: {
         UserViewHolder userHolder = (UserViewHolder)holder;
         Cursor cursor = this.cursor;
         LoaderManagerCompat mentionSource = (LoaderManagerCompat)source;
         if (cursor.moveToPosition(position)) {
            Context context = userHolder.itemView.getContext();
            userHolder.userId = cursor.getLong(cursor.getColumnIndex("users_id"));
            userHolder.username = cursor.getString(cursor.getColumnIndex("users_username"));
            String userTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"));
            userHolder.usernameView.setText(userHolder.username);
            String titleStyle = cursor.getString(cursor.getColumnIndex("users_title_style"));
            TitleStyle.Companion titleStyleConverters = TitleStyle.Companion;
            boolean coloredTitle = "with_background_color".equals(titleStyle);
            String title = cursor.getString(cursor.getColumnIndex("users_title"));
            // The title shows only when both the title and the user type icon URL are non-empty,
            // since the icon is drawn at the start of the title text.
            boolean showTitle = !(TextUtils.isEmpty(title) || TextUtils.isEmpty(userTypeIconUrl));
            TextView titleView = userHolder.userTitle;
            if (showTitle) {
               titleView.setText(title);
               titleView.setBackgroundResource(coloredTitle ? R.drawable.bg_user_profile_title_colored
                     : R.drawable.bg_user_profile_title_default);
               int iconSize = context.getResources()
                     .getDimensionPixelSize(R.dimen.row_user_suggestion_user_type_icon_size);
               ImageRequestBuilder iconBuilder = new ImageRequestBuilder(context);
               iconBuilder.url = userTypeIconUrl;
               iconBuilder.placeholder(R.drawable.placeholder_circle_16dp);
               iconBuilder.size(iconSize, iconSize);
               iconBuilder.target = new CompoundDrawableSpan(titleView, DrawablePosition.START);
               // Called after size and target are set so values resolved earlier are not reused
               // for this request.
               iconBuilder.resetResolvedValues();
               ImageLoadRequest iconRequest = iconBuilder.build();
               ImageLoaderProvider.with(iconRequest.context).load(iconRequest);
            }
            // 8 is GONE, so a hidden title takes no space.
            titleView.setVisibility(showTitle ? 0 : 8);
            // Avatar requests start from the shared template held by the mention source and only
            // change the URL and target.
            ImageRequestBuilder avatarBuilder = new ImageRequestBuilder((ImageLoadRequest)mentionSource.avatarRequest);
            avatarBuilder.url = cursor.getString(cursor.getColumnIndex("users_icon_list_url"));
            avatarBuilder.into(userHolder.avatar);
            ImageLoadRequest avatarRequest = avatarBuilder.build();
            ImageLoaderProvider.with(avatarRequest.context).load(avatarRequest);
         }
         return;
      }
      }
   }
}
