package com.pelnono.analytics.model

import app.state.FlowState

/**
 * The action the user tried when the app had to stop them (to sign in, for instance): it travels
 * as the "action" entry of the next screen's OcularContext and to the snackbar's login button.
 * Its toString is the action's name.
 */
interface OcularAction : FlowState
