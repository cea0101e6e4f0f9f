package display.model

/**
 * Whether a deal is sold online or in a shop; kept in the saved state of the form.
 */
enum class DealType {
    ONLINE_DEAL,
    LOCAL_DEAL
}
