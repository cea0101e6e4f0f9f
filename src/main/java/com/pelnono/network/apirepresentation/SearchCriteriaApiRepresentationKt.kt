package com.pelnono.network.apirepresentation

import app.criteria.EmptyCriteria
import app.criteria.SearchCriteria
import app.criteria.SearchQuery

/**
 * The when is exhaustive over the SearchCriteria cases shown; EmptyCriteria yields null, so
 * callers must handle sending no criteria at all.
 */
fun SearchCriteria.toNetwork(): SearchCriteriaApiRepresentation? = when (this) {
    // Une requête textuelle devient une représentation réseau contenant la requête.
    is SearchQuery -> SearchCriteriaApiRepresentation(query = this.query)

    // Sans critère, il n'y a rien à envoyer.
    else -> null
}
