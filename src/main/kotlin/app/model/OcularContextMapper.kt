package app.model

/** Maps the analytics ocular context handed between screens to the domain one the API calls take. */
object OcularContextMapper {
    fun toOcularContext2(ocularContext: com.pelnono.analytics.model.OcularContext): OcularContext =
        OcularContext(ocularContext.content)
}
