/*
 * Backs one of two pickers from a cursor. In one, a list of groups, a tap returns the group's id
 * and name as the activity result and closes the activity. In the other, a list of user
 * suggestions, a tap turns the mention being typed into a linked @username in the comment box.
 * viewKind is fixed by whichever constructor ran and picks the layout, the click handler and the
 * binding. Each click handler reads its row's data from the holder kept in the row's tag, which
 * binding fills from the cursor. Mention rows load avatars by copying one circle-cropped request,
 * and keep a pending title-icon load in the title view's tag.
 */
package app.adapters;

import app.feed.viewholder.GroupViewHolder;
import app.feed.viewholder.UserViewHolder;
import app.follow.MentionSuggestionsFragment;
import app.model.TitleStyle;
import app.ui.cursor.CursorRecyclerAdapter;
import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.target.Target;
import coil.transform.CircleCropTransformation;
import com.pelnono.apps.android.text.style.PepperUserMentionSpan;
import styling.CardStyler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class GroupOrMentionPickerAdapter extends CursorRecyclerAdapter {
   // 0 lists groups, 1 lists user mention suggestions
   public final int viewKind;
   // the group listener (kind 0) or the mention fragment (kind 1)
   public final Object source;
   // kind 0: the group shown as picked
   public final long selectedId;
   // kind 1: the avatar request every row copies
   public final ImageRequest avatarRequest;
   // kind 1: the mention fragment's row click (MentionWatcher sets it); it replaces the row's own
   public View.OnClickListener clickListener;

   /**
    * Mention kind: the avatar request is built once, so each bind only swaps in the URL and the
    * target. selectedId is -1 because this kind marks no row as picked.
    */
   public GroupOrMentionPickerAdapter(MentionSuggestionsFragment mentionsFragment, Context context) {
      this.viewKind = 1;
      this.source = mentionsFragment;
      this.selectedId = -1L;
      ImageRequest.Builder avatar = new ImageRequest.Builder(context);
      avatar.transformations(new CircleCropTransformation());
      avatar.placeholder(R.drawable.placeholder_user_image_40dp);
      avatar.error(R.drawable.placeholder_user_image_40dp);
      this.avatarRequest = avatar.build();
   }

   /**
    * Group kind: the row whose id equals selectedGroupId gets the picked marker. No shared avatar
    * request is made, since group icons build their own request on each bind.
    */
   public GroupOrMentionPickerAdapter(GroupSelectionListener groupSelectionListener, long selectedGroupId) {
      this.viewKind = 0;
      this.source = groupSelectionListener;
      this.selectedId = selectedGroupId;
      this.avatarRequest = null;
   }

   /**
    * Only rows created after this call use the listener, because createItemViewHolder reads the
    * field as each holder is made.
    */
   public final void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final ViewHolder createItemViewHolder(RecyclerView parent) {
      // Any kind other than 0 takes the mention branch.
      switch (this.viewKind) {
      case 0: {
         Fragment groupSource = (Fragment)this.source;
         View itemView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.row_pickable_group, parent, false);
         GroupViewHolder holder = new GroupViewHolder(itemView);
         // The holder goes in the tag so the click lambda can reach the row's current data;
         // binding overwrites those fields when the row is reused.
         itemView.setTag(holder);
         // The picked group's id and name go back to the caller as the result extras.
         itemView.setOnClickListener(v -> {
            GroupViewHolder tag = (GroupViewHolder)v.getTag();
            Intent intent = new Intent();
            intent.putExtra("com.tippingcanoe.hukd.extra:selected_main_group_id", tag.itemId);
            intent.putExtra("com.tippingcanoe.hukd.extra:selected_main_group_name", tag.groupKey);
            // requireActivity throws if the fragment is not attached to an activity at click time.
            Activity activity = groupSource.requireActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
         });
         return holder;
      }
      default: {
         MentionSuggestionsFragment mentionSource = (MentionSuggestionsFragment)this.source;
         View itemView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.row_user_suggestion_mention, parent, false);
         UserViewHolder holder = new UserViewHolder(itemView);
         itemView.setTag(holder);
         // The mention being typed before the caret becomes "@username " with a mention span.
         itemView.setOnClickListener(v -> {
            UserViewHolder tag = (UserViewHolder)v.getTag();
            EditText commentEdit = mentionSource.getEditText();
            int rawSelectionStart = commentEdit.getSelectionStart();
            // When a range is selected (start differs from end) the index is -1 and nothing is
            // replaced; only a plain caret counts.
            int selectionIndex = rawSelectionStart != commentEdit.getSelectionEnd() ? -1 : rawSelectionStart;
            if (selectionIndex > -1) {
               Editable editable = commentEdit.getText();
               // Position where the @mention before the caret begins, or -1 if the caret is not in
               // one.
               int start = CardStyler.findMentionStart(editable, selectionIndex);
               if (start > -1) {
                  String replacement = "@" + tag.userKey;
                  // Example: text "hi @u" with the caret at 5, start 3 and user key "u1". Range 3
                  // to 5 becomes "@u1 ", and the span then covers 3 to 6, leaving the trailing
                  // space outside it.
                  editable.replace(start, selectionIndex, replacement + " ");
                  // 33 is SPAN_EXCLUSIVE_EXCLUSIVE: the span covers the @username only.
                  editable.setSpan(new PepperUserMentionSpan(tag.userId, null, null), start, replacement.length() + start, 33);
               }
            }
            // Runs even when nothing was replaced, so any tap closes the suggestions.
            mentionSource.hideSuggestions();
         });
         if (this.clickListener != null) {
            itemView.setOnClickListener(this.clickListener);
         }
         return holder;
      }
      }
   }

   @Override
   public final void bindItemViewHolder(ViewHolder holder, int position) {
      Object source = this.source;
      switch (this.viewKind) {
      case 0: {
         GroupViewHolder groupHolder = (GroupViewHolder)holder;
         Cursor cursor = this.cursor;
         // A position the cursor cannot reach leaves the holder unchanged.
         if (cursor.moveToPosition(position)) {
            Context context = groupHolder.itemView.getContext();
            groupHolder.itemId = cursor.getLong(cursor.getColumnIndex("groups_id"));
            groupHolder.groupKey = cursor.getString(cursor.getColumnIndex("groups_title"));
            cursor.getInt(cursor.getColumnIndex("groups_default"));
            cursor.getInt(cursor.getColumnIndex("groups_section_deals"));
            // Only a stored value of exactly 1 counts. The flag chooses between the discussion and
            // the deal plural for the count below.
            groupHolder.selected = 1 == cursor.getInt(cursor.getColumnIndex("groups_section_discussions"));
            groupHolder.groupName.setText(groupHolder.groupKey);
            int threadCount = cursor.getInt(cursor.getColumnIndex("groups_thread_count"));
            TextView groupThreadCount = groupHolder.groupThreadCount;
            if (groupHolder.selected) {
               groupThreadCount.setText(context.getResources()
                     .getQuantityString(R.plurals.group_discussion_thread_count, threadCount, Integer.valueOf(threadCount)));
            } else {
               groupThreadCount.setText(context.getResources()
                     .getQuantityString(R.plurals.group_deal_thread_count, threadCount, Integer.valueOf(threadCount)));
            }

            // Group icons get a fresh request on each bind, circle-cropped, with the group
            // placeholder used for both loading and failure.
            ImageRequest.Builder b = new ImageRequest.Builder(context);
            b.transformations(new CircleCropTransformation());
            b.placeholder(R.drawable.placeholder_group_image_40dp);
            b.error(R.drawable.placeholder_group_image_40dp);
            b.data(cursor.getString(cursor.getColumnIndex("groups_icon_list_url")));
            b.target(groupHolder.groupImage);
            ImageRequest request = b.build();
            Coil.imageLoader(request.getContext()).enqueue(request);
            // Only the row matching selectedId shows the marker; INVISIBLE keeps the marker's
            // space in the layout.
            int visibility = groupHolder.itemId != this.selectedId ? View.INVISIBLE : View.VISIBLE;
            groupHolder.groupPicked.setVisibility(visibility);
         }
         return;
      }
      default: {
         UserViewHolder userHolder = (UserViewHolder)holder;
         Cursor cursor = this.cursor;
         if (cursor.moveToPosition(position)) {
            Context context = userHolder.itemView.getContext();
            userHolder.userId = cursor.getLong(cursor.getColumnIndex("users_id"));
            userHolder.userKey = cursor.getString(cursor.getColumnIndex("users_username"));
            String userTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"));
            userHolder.userName.setText(userHolder.userKey);
            String titleStyle = cursor.getString(cursor.getColumnIndex("users_title_style"));
            TitleStyle.Companion titleStyleConverters = TitleStyle.Companion;
            boolean coloredTitle = "with_background_color".equals(titleStyle);
            String title = cursor.getString(cursor.getColumnIndex("users_title"));
            // The title is shown only when both the title text and the user type icon URL are
            // non-empty.
            boolean showTitle = !(TextUtils.isEmpty(title) || TextUtils.isEmpty(userTypeIconUrl));
            TextView titleView = userHolder.userTitle;
            // A recycled row may still have an icon load running from its earlier user. Disposing
            // it stops that load from landing the wrong icon on this title.
            Object previousIconLoad = titleView.getTag();
            if (previousIconLoad instanceof Disposable) {
               ((Disposable)previousIconLoad).dispose();
            }
            // Cleared so that a hidden title holds no stale request.
            titleView.setTag(null);
            if (showTitle) {
               titleView.setText(title);
               titleView.setBackgroundResource(coloredTitle ? R.drawable.bg_user_profile_title_colored
                     : R.drawable.bg_user_profile_title_default);
               // The icon is loaded at this pixel size, and setStartDrawable gives it bounds of
               // the same size.
               int iconSize = context.getResources()
                     .getDimensionPixelSize(R.dimen.row_user_suggestion_user_type_icon_size);
               ImageRequest.Builder iconBuilder = new ImageRequest.Builder(context);
               iconBuilder.data(userTypeIconUrl);
               iconBuilder.placeholder(R.drawable.placeholder_circle_16dp);
               iconBuilder.size(iconSize, iconSize);
               // The icon is drawn at the start of the title text.
               iconBuilder.target(new Target() {
                  @Override
                  public void onStart(Drawable placeholder) { setStartDrawable(titleView, placeholder, iconSize); }

                  @Override
                  public void onError(Drawable error) { setStartDrawable(titleView, error, iconSize); }

                  @Override
                  public void onSuccess(Drawable result) { setStartDrawable(titleView, result, iconSize); }
               });
               ImageRequest iconRequest = iconBuilder.build();
               // The returned Disposable is kept in the tag so the next bind of this row can
               // cancel it.
               titleView.setTag(Coil.imageLoader(iconRequest.getContext()).enqueue(iconRequest));
            }
            // GONE, so a hidden title takes no space.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            // Copies the shared avatar request, keeping its crop and placeholders, and sets only
            // this row's URL and image view.
            ImageRequest.Builder avatarBuilder = new ImageRequest.Builder(this.avatarRequest);
            avatarBuilder.data(cursor.getString(cursor.getColumnIndex("users_icon_list_url")));
            avatarBuilder.target(userHolder.userImage);
            ImageRequest avatarRequest = avatarBuilder.build();
            Coil.imageLoader(avatarRequest.getContext()).enqueue(avatarRequest);
         }
         return;
      }
      }
   }

   /**
    * setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set to size by
    * size first. A null drawable clears the start drawable.
    */
   static void setStartDrawable(TextView view, Drawable drawable, int size) {
      if (drawable != null) {
         drawable.setBounds(0, 0, size, size);
      }
      view.setCompoundDrawablesRelative(drawable, null, null, null);
   }
}
