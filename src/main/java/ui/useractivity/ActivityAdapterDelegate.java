package ui.useractivity;

import android.view.View;

import app.home.DateFormatter;
import app.ui.viewholder.ItemDelegate;
import com.tippingcanoe.hukd.R;
import kotlin.jvm.functions.Function1;
import app.image.ImageLoader;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter delegate for user activity items.
 */
public final class ActivityAdapterDelegate extends UserActivityDelegate {

   /**
    * Chooses both the view type id and the holder; values 0 to 4 are listed, and any other value
    * falls to the last case.
    */
   public final int viewType;

   /**
    * Instantiates the adapter delegate.
    *
    * @param viewType Selects the view type id of this delegate.
    */
   public ActivityAdapterDelegate(final ImageLoader imageLoader, final DateFormatter dateFormatter, final Function1 activityClick, final Function1 refreshClick, final ItemDelegate errorDelegate, final int viewType) {
      super(imageLoader, dateFormatter, activityClick, refreshClick, errorDelegate);
      this.viewType = viewType;
   }

   /**
    * Returns an integer identifying the type of this adapter delegate.
    *
    * @return An integer for this type of delegate.
    */
   @Override
   public final int getItemViewType() {
      // Each delegate needs a distinct id so the adapter can tell item kinds apart; an
      // out-of-range viewType shares the default id.
      switch (viewType) {
         case 0:
            return R.id.badge_adapter_delegate_view_type_user_activity;
         case 1:
            return R.id.simple_adapter_delegate_view_type_user_activity;
         case 2:
            return R.id.active_deal_adapter_delegate_view_type_user_activity;
         case 3:
            return R.id.active_discussion_adapter_delegate_view_type_user_activity;
         case 4:
            return R.id.expired_deal_adapter_delegate_view_type_user_activity;
         default:
            return R.id.expired_discussion_adapter_delegate_view_type_user_activity;
      }
   }

   /**
    * Creates the view holder for the given view.
    *
    * @param view The view for which we create a new view holder.
    * @return The newly created view holder.
    */
   @Override
   public final RecyclerView.ViewHolder createViewHolder(final View view) {
      // Every branch builds the same holder type, so the switch only keeps the layout parallel
      // with getItemViewType.
      switch (viewType) {
         case 0:
            return new UserActivityViewHolder(view);
         case 1:
            return new UserActivityViewHolder(view);
         case 2:
            return new UserActivityViewHolder(view);
         case 3:
            return new UserActivityViewHolder(view);
         case 4:
            return new UserActivityViewHolder(view);
         default:
            return new UserActivityViewHolder(view);
      }
   }

}
