package com.pelnono.network.apirepresentation

import app.code.ThreadType
import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import formatting.NumberFormatter
import app.paging2.Marker
import app.search.SearchDisplay
import app.usecase.UserFlagsProvider

private const val TAG = "SearchDisplayApiRepresentation"

/**
 * Vérifie si les données brutes du DTO sont structurellement valides
 * pour la conversion en modèle de domaine `SearchDisplay`.
 *
 * La validation prend en compte le template pour déterminer quels champs
 * sont requis et à quoi ils doivent correspondre.
 */
fun SearchDisplayApiRepresentation.isValid(): Boolean {
    // Étape 1 : Vérifier si le template en tant que chaîne de caractères est connu.
    val isTemplateKnown = TopDisplayTemplate.entries.any { it.value == template }

    // Étape 2 : Valider le type de placeholder.
    val isImagePlaceholderTypeValid = imagePlaceholderType == null ||
        ImagePlaceholderType.entries.any { it.value == imagePlaceholderType }

    // Étape 3 : Déléguer la validation des champs spécifiques au template.
    // Si le template est inconnu, cette vérification est inutile.
    val areSpecificFieldsValid = if (!isTemplateKnown) {
        // An unknown template fails at once, so the branches below only ever see values present in
        // DestinationHash.
        false
    } else {
        when (template) {
            "thread-list" -> {
                // Le template thread-list requiert un type de liste valide et une liste valide.
                val hasValidThreadListType = threadSuggestionsType != null && ThreadType.isValid(threadSuggestionsType)
                // A present but empty list is judged by threadSuggestions.isValid(); being
                // non-null alone is not enough.
                val hasValidThreadSuggestions = threadSuggestions != null && threadSuggestions.isValid()
                val areFields = hasValidThreadListType && hasValidThreadSuggestions
                // Valide en plus le type de placeholder
                areFields && isImagePlaceholderTypeValid
            }
            else -> {
                // Pour les autres templates, le titre est requis.
                // Des champs supplémentaires comme le sous-titre peuvent être requis selon le template.
                val hasRequiredTitle = !title.isNullOrEmpty()
                // Only these three templates require a subtitle; a null or empty subtitle makes
                // them invalid, e.g. "title-subtitle-and-icon" with subtitle "" fails.
                val hasRequiredSubtitle = if (template in listOf(
                        "title-subtitle-and-icon",
                        "title-subtitle-and-circle-image",
                        "title-subtitle-and-squircle-image"
                    )
                ) {
                    !subtitle.isNullOrEmpty()
                } else {
                    true // Le sous-titre n'est pas validé s'il n'est pas obligatoire pour ce template.
                }
                // An empty title counts as missing, just like a null one, for every template that
                // is not thread-list.
                hasRequiredTitle && hasRequiredSubtitle && isImagePlaceholderTypeValid
            }
        }
    }

    // Étape 4 : Agréger tous les résultats.
    // L'objet est valide si chaque vérification a réussi.
    return isTemplateKnown && areSpecificFieldsValid
}

/**
 * Convertit la représentation réseau en modèle `SearchDisplay`.
 */
fun SearchDisplayApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
): SearchDisplay {
    // Callers are expected to check isValid() first; toData does not validate and passes template
    // and the other values straight to the fromValue lookups.
    return SearchDisplay(
        id = id,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        template = TopDisplayTemplate.findKindByValue(template),
        imagePlaceholderType = if (imagePlaceholderType != null) {
            // Only non-null placeholder values are looked up; isValid() accepts null or a known
            // ImagePlaceholderType value.
            ImagePlaceholderType.fromValue(imagePlaceholderType)
        } else {
            // An absent placeholder type falls back to HISTORY.
            ImagePlaceholderType.HISTORY
        },
        threadSuggestions = threadSuggestions?.toData(timeProvider, userFlagsProvider, numberFormatter),
        threadSuggestionsType = ThreadType.fromId(threadSuggestionsType),
    )
}
