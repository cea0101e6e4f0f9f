/*
 * Builds ValidationRules from the optional email and username rules in the API data.
 */
package app.mapper

import app.teldelor.model.ValidationRules
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.ValidationRulesApiRepresentation

class ValidationRulesMapper(val ruleMapper: RuleMapper) :
    Mapper<ValidationRulesApiRepresentation, ValidationRules> {
    /**
     * Each rule is mapped only when present, so one can be null while the other is set.
     */
    override fun map(rules: ValidationRulesApiRepresentation): ValidationRules = ValidationRules(
        rules.email?.let { ruleMapper.map(it) },
        rules.username?.let { ruleMapper.map(it) }
    )
}
