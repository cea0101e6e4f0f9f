/*
 * Pairs the validation rules for email and for username, either of which may be null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationRulesApiRepresentation(
    val email: RuleApiRepresentation?,
    val username: RuleApiRepresentation?
)
