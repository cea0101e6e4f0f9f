package app.home

import app.data.Identifier

object ToStringMapper : (Identifier) -> String {

    /**
     * Relies entirely on the identifier's own string form.
     */
    override fun invoke(identifier: Identifier): String {
        return identifier.toString()
    }
}
