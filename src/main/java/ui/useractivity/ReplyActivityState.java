package ui.useractivity;

import app.display.ColorSpec;
import app.display.DateDisplayModel;
import app.model.ImageModel;
import app.display.ImageUrl;
import app.display.PlainText;
import app.display.ResourceReference;
import app.threaddetail.ActiveDealPreview;
import emptystate.FooterTimed;

/**
 * Activity list item whose nested model is an {@link ActiveDealPreview}.
 */
public final class ReplyActivityState extends UserActivityDisplayModel {

   /**
    * The nested model is fixed to an ActiveDealPreview and is returned by getNestedModel.
    */
   public final ActiveDealPreview content;
   public final long timestamp;
   public final ImageModel icon;
   public final DateDisplayModel title;
   public final ColorSpec subtitle;
   public final ResourceReference primaryAction;
   public final ResourceReference secondaryAction;
   public final ResourceReference tertiaryAction;
   public final boolean isClickable;
   public final boolean isLongClickable;
   public final UserActivityDataHolder dataHolder;

   /**
    * Field names do not match what they hold: title keeps the FormattedDate returned by getDate,
    * and subtitle keeps the colour.
    */
   public ReplyActivityState(final ActiveDealPreview content, final long timestamp, final ImageUrl icon, final ColorSpec subtitle, final DateDisplayModel title, final PlainText primaryAction, final PlainText secondaryAction, final PlainText tertiaryAction, final boolean isClickable, final boolean isLongClickable, final UserActivityDataHolder dataHolder) {
      super();
      this.content = content;
      this.timestamp = timestamp;
      // Stored as ErrorReporter, so ImageUrl must be a subtype of it.
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.tertiaryAction = tertiaryAction;
      this.isClickable = isClickable;
      this.isLongClickable = isLongClickable;
      this.dataHolder = dataHolder;
   }

   /**
    * Returns the timestamp of the activity.
    *
    * @return The timestamp.
    */
   @Override
   public final long getTimeMillis() {
      return this.timestamp;
   }

   /**
    * Returns the icon.
    *
    * @return The icon.
    */
   @Override
   public final ImageModel getIcon() {
      return this.icon;
   }

   /**
    * Returns the date model.
    *
    * @return The date model.
    */
   @Override
   public final DateDisplayModel getDate() {
      return this.title;
   }

   /**
    * Returns the color.
    *
    * @return The color.
    */
   @Override
   public final ColorSpec getColor() {
      return this.subtitle;
   }

   /**
    * Returns the first line.
    *
    * @return The first line.
    */
   @Override
   public final ResourceReference getFirstLine() {
      return this.primaryAction;
   }

   /**
    * Returns the second line.
    *
    * @return The second line.
    */
   @Override
   public final ResourceReference getSecondLine() {
      return this.secondaryAction;
   }

   /**
    * Returns the third line.
    *
    * @return The third line.
    */
   @Override
   public final ResourceReference getThirdLine() {
      return this.tertiaryAction;
   }

   /**
    * Returns the nested model.
    *
    * @return The nested model.
    */
   @Override
   public final FooterTimed getNestedModel() {
      return this.content;
   }

   /**
    * Returns whether the item is clickable or not.
    *
    * @return {@code true} if the item is clickable, {@code false} otherwise.
    */
   @Override
   public final boolean isClickable() {
      return this.isClickable;
   }

   /**
    * Returns whether the item is long-clickable or not.
    *
    * @return {@code true} if the item is long-clickable, {@code false} otherwise.
    */
   @Override
   public final boolean isLongClickable() {
      return this.isLongClickable;
   }

   /**
    * Returns the data holder.
    *
    * @return The data holder.
    */
   @Override
   public final UserActivityDataHolder getDataHolder() {
      return this.dataHolder;
   }

}
