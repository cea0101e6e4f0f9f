/*
 * A referral view state that carries a generic empty-view display model.
 */
package app.ui.feed

import app.comment.model.GenericEmptyViewDisplayModel

data class EmptyViewState(val content: GenericEmptyViewDisplayModel) : ReferralViewState()
