/*
 * Check-result view state holding a single loading message, whose title resource depends on
 * whether a voucher or a deal is being analysed.
 */
package belraro.state;

import java.util.List;

import java.util.Collections;
import app.display.ResourceId;
import emptystate.CustomState;
import emptystate.LoadingPlaceholder;

import com.tippingcanoe.hukd.R;

public final class AnalyzingPlaceholder extends BelraRoCheckResultViewState {
    public final List messages;

    public AnalyzingPlaceholder(boolean isVoucher) {
        int i;
        if (isVoucher) {
            i = R.string.empty_title_analyzing_voucher;
        } else {
            i = R.string.empty_title_analyzing_deal;
        }
        // The list is built once here and getMessages returns it unchanged.
        // Collections.singletonList makes it immutable with exactly one element.
        this.messages = Collections.singletonList(new CustomState(LoadingPlaceholder.style, new ResourceId(i), null, null));
    }

    @Override
    public final List getMessages() {
        return this.messages;
    }
}
