/*
 * A referral view state that carries an error empty-view display model.
 */
package app.ui.feed

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorViewState(val content: ErrorEmptyViewDisplayModel) : ReferralViewState()
