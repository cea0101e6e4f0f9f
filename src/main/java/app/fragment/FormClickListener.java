/*
 * Handles clicks for six controls of DealPostThreadFragment, chosen by kind. Kinds 0 and 4 open
 * the location and country pickers with the current selection. They use separate request codes so
 * the fragment can route each result. Kind 1 and the default set or clear the start-date override
 * and let syncDates recompute the dates. Kinds 2 and 3 clear the start or expiration date, put
 * back the placeholder text and hint colour, and hide the matching delete button.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.apps.android.app.activity.CountrySelectionActivity;
import com.pelnono.apps.android.app.activity.LocationSelectionActivity;
import com.tippingcanoe.hukd.R;

public final class FormClickListener implements View.OnClickListener {
    public final int kind;
    public final DealPostThreadFragment owner;

    public FormClickListener(DealPostThreadFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DealPostThreadFragment owner = this.owner;
        switch (this.kind) {
            case 0: {
                long[] locationIds = owner.locationIds;
                Context context = owner.getContext();
                // getContext is null while the fragment is detached, so the location picker opens
                // only when attached. The country picker below uses requireContext instead.
                if (context != null) {
                    Intent intent = new Intent(context, LocationSelectionActivity.class);
                    intent.putExtra("com.tippingcanoe.hukd.extra:location_ids", locationIds);
                    owner.startActivityForResult(intent, 22149, null);
                }
                return;
            }
            case 1: {
                owner.hasStartDateOverride = true;
                DealPostThreadFragment.syncDates(owner);
                return;
            }
            case 2: {
                owner.startDate = null;
                owner.startTimestamp = 0L;
                // Deal type 1 uses the deal wording for the placeholder; every other type uses the
                // voucher wording.
                owner.startDateText.setText((owner.dealType == 1L) ? R.string.post_deal_thread_start_date_deal : R.string.post_deal_thread_start_date_voucher);
                owner.startDateText.setTextColor(owner.hintTextColor);
                // 4 is View.INVISIBLE, so this button keeps its space. The expiration delete
                // button below uses 8, View.GONE.
                owner.deleteStartDateButton.setVisibility(4);
                return;
            }
            case 3: {
                owner.expirationDate = null;
                owner.expirationTimestamp = 0L;
                owner.expirationDateText.setText((owner.dealType == 1L) ? R.string.post_deal_thread_expiration_date_deal : R.string.post_deal_thread_expiration_date_voucher);
                owner.expirationDateText.setTextColor(owner.hintTextColor);
                owner.deleteExpirationButton.setVisibility(8);
                // Clearing the expiration date re-enables the start-date row and its text.
                owner.startDateRow.setEnabled(true);
                owner.startDateText.setEnabled(true);
                return;
            }
            case 4: {
                String countryIso = owner.countryIso;
                Context context = owner.requireContext();
                Intent intent = new Intent(context, CountrySelectionActivity.class);
                intent.putExtra("com.tippingcanoe.hukd.extra:selected_country_iso", countryIso);
                owner.startActivityForResult(intent, 22148, null);
                return;
            }
            default: {
                owner.hasStartDateOverride = false;
                DealPostThreadFragment.syncDates(owner);
                return;
            }
        }
    }
}
