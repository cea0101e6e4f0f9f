/*
 * Maps the token and the secret, in that order, into a TokenPair.
 */
@file:JvmName("UserAccessTokenApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.auth.TokenPair

internal fun UserAccessTokenApiRepresentation.toData() = TokenPair(token, tokenSecret)
