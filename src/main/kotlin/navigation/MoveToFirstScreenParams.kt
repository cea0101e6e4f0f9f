package navigation

/** Input of [StartFlowUseCase]: whether the flow starts on its sign-up steps or its login steps. */
data class MoveToFirstScreenParams(val startOnSignup: Boolean)
