/*
 * Four-flag snapshot about a thread's voucher and claim-code buttons: whether the voucher can be
 * copied, whether the claim-code feature is on, whether a code can be claimed, and whether login
 * must come first. Equality requires all four flags to match.
 */
package app.threaddetail;

public final class ThreadButtonState {
    public final boolean canCopyVoucher;
    public final boolean isClaimCodeEnabled;
    public final boolean canClaimCode;
    public final boolean shouldLoginBeforeClaim;

    public ThreadButtonState(boolean canCopyVoucher, boolean isClaimCodeEnabled, boolean canClaimCode, boolean shouldLoginBeforeClaim) {
        this.canCopyVoucher = canCopyVoucher;
        this.isClaimCodeEnabled = isClaimCodeEnabled;
        this.canClaimCode = canClaimCode;
        this.shouldLoginBeforeClaim = shouldLoginBeforeClaim;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadButtonState)) {
            return false;
        }
        ThreadButtonState other = (ThreadButtonState) obj;
        if (this.canCopyVoucher != other.canCopyVoucher) {
            return false;
        }
        if (this.isClaimCodeEnabled != other.isClaimCodeEnabled) {
            return false;
        }
        if (this.canClaimCode != other.canClaimCode) {
            return false;
        }
        return this.shouldLoginBeforeClaim == other.shouldLoginBeforeClaim;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode values 1231 for true and 1237 for false in a multiply-by-31
        // chain; all four true gives 37895104, and since each flag has its own weight, flipping
        // any single flag changes the hash.
        return ((((((this.canCopyVoucher ? 1231 : 1237) * 31) + (this.isClaimCodeEnabled ? 1231 : 1237)) * 31) + (this.canClaimCode ? 1231 : 1237)) * 31) + (this.shouldLoginBeforeClaim ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Printed label and field names differ from the class and field names here, so logs read
        // GetThreadButtonInternalData(...).
        return "GetThreadButtonInternalData(canVoucherBeCopiedToClipboard=" + this.canCopyVoucher + ", isClaimCodeFeatureEnabled=" + this.isClaimCodeEnabled + ", " + "canCodeBeClaimed=" + this.canClaimCode + ", shouldLoginBeforeClaimingCode=" + this.shouldLoginBeforeClaim + ")";
    }
}
