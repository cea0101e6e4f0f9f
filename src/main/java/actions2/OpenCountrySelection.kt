/*
 * Location action carrying an optional CountryValue, where null is an accepted payload.
 */
package actions2

import com.pelnono.presentation.submissionform.model.CountryValue

internal data class OpenCountrySelection(
    val countryValue: CountryValue?
) : LocationAction()
