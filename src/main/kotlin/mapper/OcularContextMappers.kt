package mapper

import app.model.OcularContext2
import app.model.OcularContextMapper
import com.pelnono.analytics.model.OcularContext

/** The analytics ocular context as the domain one the API calls take. */
fun OcularContext.toDomainModel(): OcularContext2 = OcularContextMapper.toOcularContext2(this)
