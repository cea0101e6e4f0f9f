package com.pelnono.network.apirepresentation

/** The additional data of a user answer is valid when its history item, if sent, is. */
internal fun UserAdditionalDataApiRepresentation.isValid(): Boolean = historyItem?.isValid() ?: true
