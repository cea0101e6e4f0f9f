package mapper

import app.model.OcularContextMapper
import com.pelnono.analytics.model.OcularContext

/** The analytics ocular context as the domain one the API calls take. */
fun OcularContext.toDomainModel(): app.model.OcularContext = OcularContextMapper.toOcularContext2(this)
