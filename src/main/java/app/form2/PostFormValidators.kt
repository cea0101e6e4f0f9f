/*
 * Validates the price, discount, text and date-time fields of the multi-step post form, and the
 * decimal checks share DECIMAL_PATTERN and parseDecimal.
 */
package app.form2

import com.tippingcanoe.hukd.R
import app.date.DateValue
import app.display.ResourceId
import app.compose.widgets.ComposeSupport
import app.time.TimeOfDay
import java.math.BigDecimal

// Each validator returns the error message resource, or null when the input is valid.
public object PostFormValidators {
    /**
     * Digits with at most two decimals after a comma or dot, and the whole string must match, so
     * "" and ",5" pass while "1.234" fails.
     */
    public val DECIMAL_PATTERN: Regex = Regex("[0-9]*([,.][0-9]{1,2})?")

    /**
     * Passes only when the text matches the pattern and its value lies in (0, 100]: "50,5" passes,
     * while "0" fails, and "" fails because unparseable input counts as zero.
     */
    public fun validateDiscountPercentage(price: String): ResourceId? {
        var parsedPrice = parseDecimal(price)
        if (parsedPrice == null) {
            parsedPrice = BigDecimal.ZERO
        }
        return ResourceId(R.string.multi_step_form_error_percentage_discount).takeUnless {
            DECIMAL_PATTERN.matches(price) && parsedPrice!!.compareTo(BigDecimal.ZERO) > 0 && parsedPrice.compareTo(
                BigDecimal(100)
            ) <= 0
        }
    }

    public fun validatePrice(price: String): ResourceId? = ResourceId(R.string.multi_step_form_error_price).takeUnless {
        DECIMAL_PATTERN.matches(
            price
        )
    }

    /**
     * A null or empty base price gives no error. Otherwise the error is returned when the price is
     * at or below the base, e.g. "20" against "25". An unparseable price counts as zero and an
     * unparseable base as Double.MAX_VALUE.
     */
    public fun validateHigherBasePrice(price: String, basePrice: String?): ResourceId? {
        if (basePrice == null || basePrice.length <= 0) return null
        var bdPrice = parseDecimal(price)
        if (bdPrice == null) {
            bdPrice = BigDecimal.ZERO
        }

        val bdBasePrice = parseDecimal(basePrice)
            ?: BigDecimal(Double.MAX_VALUE)

        return ResourceId(R.string.multi_step_form_error_higher_base_price).takeIf {
            bdPrice!!.compareTo(bdBasePrice) <= 0
        }
    }

    public fun validateMandatory(text: String?): ResourceId? {
        return ResourceId(R.string.multi_step_form_error_mandatory).takeIf {
            text == null || text.length == 0
        }
    }

    public fun validateMaxLength(max: Int, text: String): ResourceId? {
        return ResourceId(R.string.multi_step_form_error_too_many_characters).takeIf {
            ComposeSupport.codePointLength(
                text
            ) > max
        }
    }

    public fun validateMinLength(text: String): ResourceId? {
        return ResourceId(R.string.multi_step_form_error_title_too_short).takeIf {
            ComposeSupport.codePointLength(
                text
            ) < 4
        }
    }

    /**
     * Every comma becomes a dot, so "12,50" parses as 12.50, but "1,000.50" becomes "1.000.50" and
     * returns null.
     */
    public fun parseDecimal(price: String): BigDecimal? {
        return price.replace(",", ".").toBigDecimalOrNull()
    }

    public fun validateEndAfterStart(
        startDate: DateValue?,
        startTime: TimeOfDay?,
        endDate: DateValue?,
        endTime: TimeOfDay?,
    ): ResourceId? = ResourceId(R.string.multi_step_form_details_time_error_end_before_start).takeIf {
        startDate != null && startTime != null && endDate != null && endTime != null && IsValidTimeRange(
            startDate,
            startTime,
            endDate,
            endTime
        )
    }
}
