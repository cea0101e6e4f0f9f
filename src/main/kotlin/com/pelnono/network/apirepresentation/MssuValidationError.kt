package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonClass

/**
 * The validation block of a refused sign-up-or-login step, e.g.
 * `{"email": "already used", "password": "too short"}`: one entry per refused field, each
 * read into its own ValidationError class; absent fields stay null.
 */
@JsonClass(generateAdapter = true)
internal data class MssuValidationError(
    val acceptRegulation: ValidationErrorAcceptRegulation?,
    val currentScreen: ValidationErrorCurrentScreen?,
    val email: ValidationErrorEmail?,
    val username: ValidationErrorUsername?,
    val password: ValidationErrorPassword?,
    val facebookToken: ValidationErrorFacebookToken?,
    val googleToken: ValidationErrorGoogleToken?
)
