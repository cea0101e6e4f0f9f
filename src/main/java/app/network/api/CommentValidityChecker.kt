/*
 * Exposes the comment-list isValid extension as one shared function of a comment list and nullable
 * additional data, returning Boolean.
 */
package app.network.api

import com.pelnono.network.apirepresentation.CommentAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.isValid

object CommentValidityChecker : Function2<List<CommentApiRepresentation>, CommentAdditionalDataApiRepresentation?, Boolean> by List<CommentApiRepresentation>::isValid
