/*
 * Coroutine body that fetches the user profile without forcing a refresh and reads the user id
 * from the resulting auth state.
 */
package submission.form

import app.converters.AppUtils
import app.model.AuthState
import kotlinx.coroutines.CoroutineScope

internal class RefreshUserProfileLambda(
  private val viewModel: SubmissionFormViewModel,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    val result = viewModel
      .userProfileUseCase
      .fetchProfile(forceRefresh = false)

    // When toNullableModel yields null, the safe call skips getUserId.
    AppUtils.toNullableModel<AuthState?>(result)?.getUserId()
  }
}
