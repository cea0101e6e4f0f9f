package com.pelnono.presentation.customappicon

import java.io.Serializable

/**
 * Names one launcher activity-alias of the manifest (the alias's class name); choosing an icon
 * enables its alias. Serializable, since the screen keeps the chosen one in its saved state.
 */
data class ManifestAliasId(val aliasName: String) : Serializable
