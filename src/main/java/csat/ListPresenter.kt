/*
 * Bundles survey rating, message, their change callbacks and submit status.
 */
package csat


data class ListPresenter(
  val userRating: Int,
  val userMessage: String,
  val onUserRatingChange: Function1<Int, Unit>,
  val onUserMessageChange: Function1<String?, Unit>,
  val submittableState: CsatStatus,
) {
  /**
   * Prints as CsatSurveyState; generated equality still compares the callback function instances.
   */
  override fun toString(): String {
    return "CsatSurveyState(userRating=$userRating, userMessage=$userMessage, onUserRatingChange=$onUserRatingChange" +
      ", onUserMessageChange=$onUserMessageChange, submittableState=$submittableState)"
  }
}
