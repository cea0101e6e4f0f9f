/*
 * Copies the maximum and then the minimum character count into a Rule.
 */
package app.mapper

import app.teldelor.model.Rule
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.RuleApiRepresentation

class RuleMapper : Mapper<RuleApiRepresentation, Rule> {
    override fun map(rule: RuleApiRepresentation): Rule = Rule(
        rule.maxCharacterCount,
        rule.minCharacterCount
    )
}
