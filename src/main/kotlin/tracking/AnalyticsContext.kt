package tracking

import com.pelnono.analytics.model.OcularContext

/** The analytics module's ocular context as the app's use-case parameters carry it: the same JSON. */
fun OcularContext.toAnalyticsContext(): app.model.OcularContext = app.model.OcularContext(content)
