/*
 * Handles checked changes for two switches of DealPostThreadFragment, chosen by kind. Kind 0 shows
 * the location row while checked and, for deal type 1, hides the dispatched-from field. Any other
 * kind either shows the shipping-costs row while unchecked (deal type 1) or toggles the discount
 * rows (other types).
 */
package app.fragment;

import android.view.View;
import android.widget.CompoundButton;

public final class FormCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DealPostThreadFragment owner;

    public FormCheckedListener(DealPostThreadFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                DealPostThreadFragment fragment = this.owner;
                fragment.locationRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (fragment.dealType == 1) {
                    fragment.setDispatchedFromVisible(!isChecked);
                    return;
                }
                return;
            default:
                DealPostThreadFragment dealFragment = this.owner;
                boolean unchecked = !isChecked;
                if (dealFragment.dealType == 1) {
                    View shippingCostsRow = dealFragment.shippingCostsRow;
                    // The shipping-costs row can be null, and then nothing is changed.
                    if (shippingCostsRow != null) {
                        shippingCostsRow.setVisibility(unchecked ? View.VISIBLE : View.GONE);
                        return;
                    }
                    return;
                }
                dealFragment.setDiscountRowsVisible(unchecked);
                return;
        }
    }
}
