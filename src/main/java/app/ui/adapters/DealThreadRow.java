/*
 * Binds one deal row of a thread list from a cursor. After the inherited bindPreview runs, bindRow
 * sets shipping, price, merchant and divider, picks a flame type for the preview image, builds the
 * title with its temperature prefix, and may open an impression URL. Colors and icons are fetched
 * once in the constructor and reused on every bind. The holder's previewSelected flag swaps text
 * colors for the inherited expiredColor and icons for their expired variants. The title builder
 * and the image cache are shared by all rows, so each call clears or overwrites what it uses.
 */
package app.ui.adapters;

import activity.preview.ThreadPreviewViewHolder;
import app.display.FlameType;
import app.feed.viewholder.BaseViewHolder;
import app.feed.viewholder.DealPreviewViewHolder;
import app.fragment.PepperActivitiesFragment;
import app.home.ThreadPool;
import app.session2.ObjectHolder;
import app.thread.util.ThreadUtils;
import drawables.DrawableUtils;
import showSnackbarHost.ErrorReporter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.pelnono.apps.android.api.exception.ThreadWithoutTemperatureLevelException;
import com.tippingcanoe.hukd.R;

public final class DealThreadRow extends ThreadPreviewViewHolder {
    public final int priceColor;
    public final int shippingColor;
    public final int dividerColor;
    public final int merchantColor;
    public final Drawable shippingIcon;
    public final Drawable expiredShippingIcon;
    public final Drawable freeShippingIcon;
    public final Drawable expiredFreeShippingIcon;
    /**
     * Read through its value field as an array. Slots 0 to 11 each keep one entry built on first
     * use, one per combination of flame type, NSFW and selected state.
     */
    public final ObjectHolder imageCache;
    /**
     * Supplied by the caller and reused for every title. bindRow clears it first, so its content
     * only holds until the next bind.
     */
    public final SpannableStringBuilder titleBuilder;
    public final ThreadPool threadPool;
    /**
     * When true, NSFW threads get the same image treatment as any other thread, because showNsfw
     * below is then always false.
     */
    public final boolean hideNsfw;

    public DealThreadRow(Context context,
                         ThreadPool threadPool,
                         SpannableStringBuilder titleBuilder,
                         boolean hideNsfw) {
        super(context);
        this.threadPool = threadPool;
        this.titleBuilder = titleBuilder;
        this.hideNsfw = hideNsfw;
        imageCache = new ObjectHolder(20);
        priceColor = r1.h_2.getColor(context, R.color.deal_thread_preview_price_text);
        shippingColor = r1.h_2.getColor(context, R.color.deal_thread_preview_shipping_costs_text);
        dividerColor = r1.h_2.getColor(context, R.color.deal_thread_preview_divider_background);
        merchantColor = r1.h_2.getColor(context, R.color.deal_thread_preview_merchant_text);
        final Drawable shippingIcon = DrawableUtils.getDrawable(context, R.drawable.ic_shipping_costs_grey_16dp);
        this.shippingIcon = shippingIcon;
        expiredShippingIcon = DrawableUtils.getDrawable(context, R.drawable.ic_shipping_costs_expired_16dp);
        freeShippingIcon = DrawableUtils.getDrawable(context, R.drawable.ic_free_shipping_accent_20dp);
        expiredFreeShippingIcon = DrawableUtils.getDrawable(context, R.drawable.ic_free_shipping_expired_20dp);
    }

    @Override
    public final BaseViewHolder createViewHolder(View view) {
        return new DealPreviewViewHolder(view);
    }

    @Override
    public final void bindRow(Context context, BaseViewHolder viewHolder, Cursor cursor, int position) {
        // The cast relies on createViewHolder above, which only makes DealPreviewViewHolder
        // instances.
        final DealPreviewViewHolder holder = (DealPreviewViewHolder) viewHolder;
        bindPreview(holder, cursor);
        final long threadId = holder.previewId;
        final TextView previewTitle = holder.previewTitle;
        final View divider = holder.divider;
        final TextView shippingCosts = holder.shippingCosts;
        final TextView price = holder.price;
        final TextView merchant = holder.merchant;

        // An id of -1 or lower marks a row that cannot be shown: the title gets the error text,
        // the other texts are cleared and the divider is hidden.
        final boolean hideRow = threadId <= -1L;
        if (hideRow) {
            previewTitle.setText(R.string.content_display_error);
            merchant.setText(null);
            price.setText(null);
            shippingCosts.setText(null);
            divider.setVisibility(View.GONE);
            return;
        }

        final String shippingPriceDisplay = cursor.getString(cursor.getColumnIndex("threads_shipping_price_display"));
        // Only a column value of 1 means free; any other value, including 0, falls through to the
        // display-string check.
        final boolean shippingFree = 1 == cursor.getInt(cursor.getColumnIndex("threads_is_shipping_free"));
        final boolean selected = holder.previewSelected;
        shippingCosts.setTextColor(selected ? expiredColor : shippingColor);
        shippingCosts.setCompoundDrawablesWithIntrinsicBounds(selected ? expiredShippingIcon : shippingIcon, null, null, null);
        // There are three cases. Free shipping shows the fixed free text. An empty or null display
        // string hides the view with GONE, so it takes no space. Otherwise the string is shown as
        // is. For example, free=0 with display "£2.99" shows "£2.99", and free=0 with null hides
        // the view.
        int shippingCostsVisibility;
        if (shippingFree) {
            shippingCosts.setText(R.string.deal_thread_free_shipping);
            shippingCostsVisibility = View.VISIBLE;
        } else if (TextUtils.isEmpty(shippingPriceDisplay)) {
            shippingCostsVisibility = View.GONE;
        } else {
            shippingCosts.setText(shippingPriceDisplay);
            shippingCostsVisibility = View.VISIBLE;
        }
        shippingCosts.setVisibility(shippingCostsVisibility);
        int priceVisibility;
        // A previewTimestamp of exactly 1 takes the plain price path. Every other value takes the
        // discount path, which reads off amounts and a free-shipping voucher flag.
        if (holder.previewTimestamp == 1L) {
            final String priceDisplay = cursor.getString(cursor.getColumnIndex("threads_price_display"));
            final boolean displayPriceAsFree = 1 == cursor.getInt(cursor.getColumnIndex("threads_display_price_as_free"));
            final boolean selected2 = holder.previewSelected;
            // displayPriceAsFree wins over any price string: set to 1, it replaces "£10" with the
            // free text. When it is 0 and the string is empty, the view becomes INVISIBLE and
            // keeps its space, unlike the GONE used for shipping.
            boolean hasPrice = !TextUtils.isEmpty(priceDisplay) && !displayPriceAsFree;
            if (hasPrice) {
                price.setText(priceDisplay);
                priceVisibility = View.VISIBLE;
            } else {
                if (!displayPriceAsFree) {
                    price.setText(null);
                    priceVisibility = View.INVISIBLE;
                } else {
                    price.setText(R.string.thread_price_free);
                    priceVisibility = View.VISIBLE;
                }
            }
            price.setTextColor(selected2 ? expiredColor : priceColor);
            // Clears any voucher icon left on this recycled view by an earlier bind on the
            // discount path.
            price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            String priceOffDisplay = null;
            // Each of these three columns is read only after an isNull check, so a null value
            // keeps the default of null or false.
            final int priceOffDisplayIndex = cursor.getColumnIndex("threads_price_off_display");
            if (!cursor.isNull(priceOffDisplayIndex)) {
                priceOffDisplay = cursor.getString(priceOffDisplayIndex);
            }
            String percentageOffDisplay = null;
            final int percentageOffDisplayIndex = cursor.getColumnIndex("threads_percentage_off_display");
            if (!cursor.isNull(percentageOffDisplayIndex)) {
                percentageOffDisplay = cursor.getString(percentageOffDisplayIndex);
            }
            boolean displayFreeShippingOnly = false;
            final int isFreeShippingVoucherIndex = cursor.getColumnIndex("threads_is_free_shipping_voucher");
            if (!cursor.isNull(isFreeShippingVoucherIndex)) {
                displayFreeShippingOnly = 1 == cursor.getInt(isFreeShippingVoucherIndex);
            }

            final boolean selected2 = holder.previewSelected;
            // Precedence runs in this order: the voucher text with the free-shipping icon, then
            // the off amount, then the percentage inserted into the discount format, and otherwise
            // no text and INVISIBLE. For example, a null off amount with percentage "20" shows the
            // discount string built from "20".
            if (displayFreeShippingOnly) {
                price.setText(R.string.deal_thread_voucher_free_shipping);
                price.setCompoundDrawablesWithIntrinsicBounds(selected2 ? expiredFreeShippingIcon : freeShippingIcon, null, null, null);
                priceVisibility = View.VISIBLE;
            } else {
                price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (!TextUtils.isEmpty(priceOffDisplay)) {
                    price.setText(priceOffDisplay);
                    priceVisibility = View.VISIBLE;
                } else if (!TextUtils.isEmpty(percentageOffDisplay)) {
                    price.setText(context.getString(R.string.deal_thread_price_discount,
                            percentageOffDisplay));
                    priceVisibility = View.VISIBLE;
                } else {
                    price.setText(null);
                    priceVisibility = View.INVISIBLE;
                }
            }
            price.setTextColor(selected2 ? expiredColor : priceColor);
        }
        // priceVisibility is assigned on every branch above and is read again by the divider rule
        // below.
        price.setVisibility(priceVisibility);
        final String merchantName = cursor.getString(cursor.getColumnIndex("merchants_name"));
        final boolean hasMerchant = !TextUtils.isEmpty(merchantName);
        final int merchantVisibility;
        if (hasMerchant) {
            merchant.setText(merchantName);
            merchant.setTextColor(holder.previewSelected ? expiredColor : merchantColor);
            merchantVisibility = View.VISIBLE;
        } else {
            merchantVisibility = View.GONE;
        }
        merchant.setVisibility(merchantVisibility);
        divider.setBackgroundColor(holder.previewSelected ? expiredColor : dividerColor);
        // The divider separates the merchant from price or shipping. It shows only when a merchant
        // is shown and at least one of those two is VISIBLE. For example, merchant "Shop" with
        // price INVISIBLE and shipping GONE gives no divider.
        divider.setVisibility(hasMerchant && (priceVisibility == View.VISIBLE || shippingCostsVisibility == View.VISIBLE)
                ? View.VISIBLE
                : View.GONE);
        final boolean isNsfw = 1 == cursor.getInt(cursor.getColumnIndex("threads_is_nsfw"));
        final String imageListUrl = cursor.getString(cursor.getColumnIndex("threads_icon_list_url"));
        final String temperatureLevel = cursor.getString(cursor.getColumnIndex("threads_temperature_level"));
        final long submittedTimestamp = cursor.getLong(cursor.getColumnIndex("threads_submitted"));
        final boolean hasPreviousVote = cursor.getInt(cursor.getColumnIndex("threads_previous_vote")) != 0;
        final boolean hasVoted = 1 == cursor.getInt(cursor.getColumnIndex("users_flags"));
        final boolean isTrending = 1 == cursor.getInt(cursor.getColumnIndex("threads_is_trending"));
        final boolean showBumpedStatus = 1 == cursor.getInt(cursor.getColumnIndex("threads_show_bumped_status"));
        // previewSelected is one of several reasons to show the real temperature, alongside a
        // vote, a previous vote and the bumped-status column. For example, a thread submitted
        // 300000 ms ago with none of these set gets the new label, and at 600000 ms it switches to
        // its temperature.
        final boolean bumpedThreadsEnabled = holder.previewSelected;
        // threads younger than ten minutes show the "new" label instead of their temperature
        final boolean showDealTemperature = hasVoted
                || hasPreviousVote
                || bumpedThreadsEnabled
                || showBumpedStatus
                || System.currentTimeMillis() - submittedTimestamp >= 600000L;
        final int placeholderImage = ThreadUtils.placeholderForType(holder.previewTimestamp);
        final boolean selected2 = holder.previewSelected;
        // Only "hot3" gets the super-hot flame and only "cold2" or "cold3" the snowflake, and
        // neither applies while the new label shows. Every other level, including null, uses
        // FlameType.NONE.
        final boolean hotPhase = showDealTemperature && "hot3".equals(temperatureLevel);
        final boolean coldPhase = showDealTemperature && ("cold2".equals(temperatureLevel) || "cold3".equals(temperatureLevel));
        final boolean showNsfw = !hideNsfw && isNsfw;
        final ObjectHolder cache = imageCache;
        final int cacheIndex;
        final FlameType flameType;
        // Slots are grouped by flame type in fours: hot 0-3, cold 4-7, none 8-11. Within a group
        // the order is selected+NSFW, NSFW, selected, neither. For example, a "cold3" thread
        // showing its temperature, with NSFW shown and not selected, lands in slot 5.
        if (hotPhase) {
            cacheIndex = selected2 && showNsfw ? 0 : showNsfw ? 1 : selected2 ? 2 : 3;
            flameType = FlameType.SUPER_HOT_FLAME;
        } else if (coldPhase) {
            cacheIndex = selected2 && showNsfw ? 4 : showNsfw ? 5 : selected2 ? 6 : 7;
            flameType = FlameType.SNOWFLAKE;
        } else {
            cacheIndex = selected2 && showNsfw ? 8 : showNsfw ? 9 : selected2 ? 10 : 11;
            flameType = FlameType.NONE;
        }
        final p3.k_2[] requests = (p3.k_2[]) cache.value;
        // A slot is built on first use and kept for the life of this object, so the flame
        // transformations are created at most once per combination rather than on every bind.
        if (requests[cacheIndex] == null) {
            final p3.i placeholderBuilder = new p3.i(context);
            placeholderBuilder.m = o0.a_2.y(DrawableUtils.flameTransformations(context, flameType, showNsfw, selected2,
                    R.dimen.content_preview_image_corner_radius));
            requests[cacheIndex] = placeholderBuilder.a();
        }
        final p3.k_2 cachedRequest = requests[cacheIndex];
        // Per-row values go on a new builder seeded from the slot entry: the icon list URL, the
        // type placeholder passed to three setters, and the row's preview image view.
        final p3.i requestBuilder = new p3.i(cachedRequest);
        requestBuilder.c = imageListUrl;
        requestBuilder.d(placeholderImage);
        requestBuilder.c(placeholderImage);
        requestBuilder.b(placeholderImage);
        requestBuilder.g(holder.previewImage);
        final p3.k_2 request = requestBuilder.a();
        e3.a_2.a(request.a).b(request);
        // title
        final SpannableStringBuilder titleBuilder = this.titleBuilder;
        // Cleared first so that text and spans from the previous row do not carry over.
        titleBuilder.clear();
        final String temperatureRating = cursor.getString(cursor.getColumnIndex("threads_temperature_rating"));
        final String threadTitle = cursor.getString(cursor.getColumnIndex("threads_title"));
        final Resources resources = context.getResources();
        titleBuilder.append(showDealTemperature
                ? resources.getString(R.string.temperature, temperatureRating)
                : resources.getString(R.string.temperature_new));
        // This length marks where both spans end, so only the temperature or new label is styled
        // and the thread title keeps the default look. For example, a four-character prefix gets
        // spans over indexes 0 to 4, and the space at index 4 starts the title.
        final int temperaturePrefixLength = titleBuilder.length();
        titleBuilder.append(' ').append(threadTitle);

        // color the temperature prefix by temperature level unless the thread is shown as expired
        if (!holder.previewSelected) {
            final long threadId2 = holder.previewId;
            int color = R.color.temperature_default;
            // An empty or null level is reported as a ThreadWithoutTemperatureLevelException but
            // is still bound with the default color. A level outside the listed cases, or any
            // level while the new label shows, also keeps the default.
            if (TextUtils.isEmpty(temperatureLevel)) {
                ErrorReporter.report(new ThreadWithoutTemperatureLevelException(threadId2));
            } else if (showDealTemperature) {
                switch (temperatureLevel) {
                    case "hot1":
                        color = R.color.temperature_hot_1;
                        break;
                    case "hot2":
                        color = R.color.temperature_hot_2;
                        break;
                    case "hot3":
                        color = R.color.temperature_hot_3;
                        break;
                    case "cold1":
                        color = R.color.temperature_cold_1;
                        break;
                    case "cold2":
                    case "cold3":
                        color = R.color.temperature_cold_2;
                        break;
                }
            }
            int color2 = r1.h_2.getColor(context, color);
            titleBuilder.setSpan(new ForegroundColorSpan(color2), 0, temperaturePrefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The medium typeface applies whether or not the row is selected. The color span above is
        // skipped for selected rows, so their prefix keeps the view's own text color.
        titleBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, temperaturePrefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        previewTitle.setText(titleBuilder);
        // report impression for this row
        final int impressionTrackingPixelUrlIndex = cursor.getColumnIndex("thread_suggestions_impression_tracking_pixel_url");
        // getColumnIndex returns -1 when the cursor lacks the column, so only cursors that carry
        // it reach the URL, and an empty value is skipped.
        if (impressionTrackingPixelUrlIndex != -1) {
            final String impressionTrackingPixelUrl = cursor.getString(impressionTrackingPixelUrlIndex);
            // Reaching openUrl requires the threadPool given to the constructor to be a
            // PepperActivitiesFragment; any other ThreadPool makes the cast throw
            // ClassCastException. This runs on every bind, so each rebind opens the URL again.
            if (!TextUtils.isEmpty(impressionTrackingPixelUrl)) {
                ((PepperActivitiesFragment) threadPool).openUrl(impressionTrackingPixelUrl);
            }
        }
    }
}
