package app.state

/**
 * An error the app shows or acts on, whatever layer it came from (network, database, a rule).
 */
interface GlobalError
