package action

import app.core3.Cacheable
import java.io.Serializable

/**
 * What the additional-info form of a report does with the entered text: it builds the step that
 * sends the report with that text. Serializable, as the form is parcelled with it.
 */
interface ReportInfoAction : (String?) -> Cacheable, Serializable
