/*
 * Display data for a profile header with follow and message buttons and the username to show.
 */
package app.userprofile

import app.comment.model.RegularButtonDisplayModel

data class UserProfileHeaderWithButtonsDisplayModel(
  val userProfileHeaderDisplayModel: UserProfileHeaderDisplayModel,
  val followButtonDisplayModel: RegularButtonDisplayModel,
  val messageButtonDisplayModel: RegularButtonDisplayModel,
  val username: String
)
