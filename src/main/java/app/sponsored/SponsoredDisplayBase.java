/*
 * Abstract ItemPresentation that forwards its int to the superclass; subclasses supply a header
 * data holder and a deal-or-voucher footer model.
 */
package app.sponsored;

import app.thread.display.DealOrVoucherDisplayModel;

public abstract class SponsoredDisplayBase extends ItemPresentation {
    public SponsoredDisplayBase(int i) {
        super(i);
    }

    public abstract DiscussionDataHolder getHeaderModel();

    public abstract DealOrVoucherDisplayModel getFooterModel();
}
