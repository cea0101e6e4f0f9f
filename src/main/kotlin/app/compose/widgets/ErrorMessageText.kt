package app.compose.widgets

import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.state.EmergencyMode
import app.state.GlobalError
import app.state.NetworkError
import app.state.ServerError
import app.state.ServiceError
import app.state.ThreadDeletedError
import app.state.TimeoutError
import com.tippingcanoe.hukd.R

/** The text that tells the user what went wrong: the API's own message when it sent one. */
fun GlobalError.toErrorMessageText(): ResourceReference = when (this) {
    is ServiceError -> PlainText(errorMessage())
    NetworkError -> ResourceId(R.string.empty_description_network_error)
    TimeoutError -> ResourceId(R.string.empty_description_socket_timeout_error)
    ServerError -> ResourceId(R.string.empty_description_server_error)
    EmergencyMode -> ResourceId(R.string.empty_description_emergency_mode_enabled)
    ThreadDeletedError -> ResourceId(R.string.empty_description_thread_deleted)
    else -> ResourceId(R.string.empty_description_unknown_error)
}
