/*
 * Immutable value holding three flags for absolute date formatting: short month form, showing the
 * current year, and showing time. Equality, hashing and the text form all derive from exactly
 * these three flags, so two instances with the same flags are interchangeable as map keys.
 */
package app.display;

public final class AbsoluteFormatOptions {

    public final boolean shouldUseShortMonthForm;
    public final boolean shouldShowCurrentYear;
    public final boolean shouldShowTime;

    public AbsoluteFormatOptions(final boolean shouldUseShortMonthForm, final boolean shouldShowCurrentYear, final boolean shouldShowTime) {
        this.shouldUseShortMonthForm = shouldUseShortMonthForm;
        this.shouldShowCurrentYear = shouldShowCurrentYear;
        this.shouldShowTime = shouldShowTime;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity short-circuits to true; otherwise a non-instance, null included, is unequal,
        // and the flags are compared in turn, returning false at the first mismatch.
        if (this != o) {
            if (!(o instanceof AbsoluteFormatOptions)) {
                return false;
            }
            final AbsoluteFormatOptions absoluteFormatOptions = (AbsoluteFormatOptions)o;
            if (this.shouldUseShortMonthForm != absoluteFormatOptions.shouldUseShortMonthForm) {
                return false;
            }
            if (this.shouldShowCurrentYear != absoluteFormatOptions.shouldShowCurrentYear) {
                return false;
            }
            if (this.shouldShowTime != absoluteFormatOptions.shouldShowTime) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Maps each flag to 1231 for true and 1237 for false, as Boolean.hashCode does, and mixes
        // them with multiplier 31; n starts as the true value for the last flag. Example with all
        // three true: (1231*31+1231)*31+1231 = 1222383.
        int n = 1231;
        int hashCode;
        if (this.shouldUseShortMonthForm) {
            hashCode = 1231;
        }
        else {
            hashCode = 1237;
        }
        final int n2 = (hashCode * 31 + (this.shouldShowCurrentYear ? 1231 : 1237)) * 31;
        if (!this.shouldShowTime) {
            n = 1237;
        }
        return n2 + n;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AbsoluteFormatOptions(shouldUseShortMonthForm=").append(this.shouldUseShortMonthForm)
                .append(", shouldShowCurrentYear=").append(this.shouldShowCurrentYear).append(", shouldShowTime=").append(this.shouldShowTime).append(")").toString();
    }
}
