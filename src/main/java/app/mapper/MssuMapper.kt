/*
 * Converts an API onboarding screen into the internal form by mapping its screen information and
 * any validation rules, and follows a chain of additional screens.
 */
package app.mapper

import app.teldelor.model.MssuDataInternalRepresentation
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.MssuApiRepresentation

class MssuMapper(val screenInformationMapper: ScreenInformationMapper, val validationRulesMapper: ValidationRulesMapper) :
    Mapper<MssuApiRepresentation, MssuDataInternalRepresentation> {
    override fun map(mssu: MssuApiRepresentation): MssuDataInternalRepresentation {
        // additionalScreen calls map on itself, so a chain of screens is mapped to any depth,
        // stopping at the first null. Absent validation rules stay null.
        return MssuDataInternalRepresentation(
            nextScreen = mssu.nextScreen,
            mssuScreen = screenInformationMapper.map(
                mssu.screenInformation
            ),
            additionalScreen = mssu.additionalScreen?.let { map(it) },
            validationRules = mssu.validationRulesApiRepresentation?.let { validationRulesMapper.map(it) }
        )
    }
}
