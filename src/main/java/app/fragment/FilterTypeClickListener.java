/*
 * Switches the deal type filter on the search filters screen between three options, each bound to
 * one listener instance through kind. A click stores the chosen deal type in the fragment and sets
 * the text colour and tinted icon of the three labels (all, deals, vouchers). The first
 * constructor always makes a kind 2 listener. The second takes the kind but expects
 * unselectedTextColor before vouchersLabel, the reverse of the first constructor, so the arguments
 * must follow the chosen signature.
 */
package app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tippingcanoe.hukd.R;

import drawables.DrawableUtils;

public final class FilterTypeClickListener implements View.OnClickListener
{
	public final int kind;

	public final TextView allLabel;
	public final int selectedTextColor;
	public final TextView dealsLabel;

	public final int unselectedTextColor;
	public final TextView vouchersLabel;
	public final Context context;
	public final int unselectedTint;

	public final SearchFiltersFragment fragment;

	public FilterTypeClickListener(final SearchFiltersFragment fragment, final TextView allLabel, final int selectedTextColor, final TextView dealsLabel, final TextView vouchersLabel, final int unselectedTextColor, final Context context, final int unselectedTint)
	{
		// This constructor cannot make kind 0 or 1 listeners.
		this.kind = 2;
		this.fragment = fragment;
		this.allLabel = allLabel;
		this.selectedTextColor = selectedTextColor;
		this.dealsLabel = dealsLabel;
		this.vouchersLabel = vouchersLabel;
		this.unselectedTextColor = unselectedTextColor;
		this.context = context;
		this.unselectedTint = unselectedTint;
	}

	public FilterTypeClickListener(final SearchFiltersFragment fragment, final TextView allLabel, final int selectedTextColor, final TextView dealsLabel, final int unselectedTextColor, final TextView vouchersLabel, final Context context, final int unselectedTint, final int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
		this.allLabel = allLabel;
		this.selectedTextColor = selectedTextColor;
		this.dealsLabel = dealsLabel;
		this.unselectedTextColor = unselectedTextColor;
		this.vouchersLabel = vouchersLabel;
		this.context = context;
		this.unselectedTint = unselectedTint;
	}

	@Override
	public void onClick(final View v)
	{
		switch(kind)
		{
			case 0:
				// dealType receives 0, 1 or 2, the same value as kind, except that any other kind
				// also stores 2.
				fragment.dealType = 0L;
				allLabel.setTextColor(selectedTextColor);
				dealsLabel.setTextColor(unselectedTextColor);
				vouchersLabel.setTextColor(unselectedTextColor);
				// The selected tint is passed as the resource
				// R.color.search_filters_item_selected, while unselected labels use the
				// unselectedTint value given to the constructor; the last flag is false only for
				// the all label.
				DrawableUtils.setTintedDrawable(context, allLabel, 0, R.drawable.ic_all_deals_24dp, R.color.search_filters_item_selected, false);
				DrawableUtils.setTintedDrawable(context, dealsLabel, 0, R.drawable.ic_deal_gray_24dp, unselectedTint, true);
				DrawableUtils.setTintedDrawable(context, vouchersLabel, 0, R.drawable.ic_voucher_gray_24dp, unselectedTint, true);
				break;
			case 1:
				fragment.dealType = 1L;
				// Text colour and icon tint are set separately: here the all and vouchers texts
				// take the selected colour, but only the deals icon takes the selected tint.
				allLabel.setTextColor(selectedTextColor);
				dealsLabel.setTextColor(unselectedTextColor);
				vouchersLabel.setTextColor(selectedTextColor);
				DrawableUtils.setTintedDrawable(context, allLabel, 0, R.drawable.ic_all_deals_24dp, unselectedTint, false);
				DrawableUtils.setTintedDrawable(context, dealsLabel, 0, R.drawable.ic_deal_gray_24dp, R.color.search_filters_item_selected, true);
				DrawableUtils.setTintedDrawable(context, vouchersLabel, 0, R.drawable.ic_voucher_gray_24dp, unselectedTint, true);
				break;
			default:
				fragment.dealType = 2L;
				// Here the all and deals texts take the selected colour, but only the vouchers
				// icon takes the selected tint.
				allLabel.setTextColor(selectedTextColor);
				dealsLabel.setTextColor(selectedTextColor);
				vouchersLabel.setTextColor(unselectedTextColor);
				DrawableUtils.setTintedDrawable(context, allLabel, 0, R.drawable.ic_all_deals_24dp, unselectedTint, false);
				DrawableUtils.setTintedDrawable(context, dealsLabel, 0, R.drawable.ic_deal_gray_24dp, unselectedTint, true);
				DrawableUtils.setTintedDrawable(context, vouchersLabel, 0, R.drawable.ic_voucher_gray_24dp, R.color.search_filters_item_selected, true);
				break;
		}
	}
}
