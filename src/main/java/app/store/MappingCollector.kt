/*
 * Adapts a flow of raw values for a downstream collector, making exactly one delegate emit per
 * incoming value. In the list mode, each group's fields are mapped first: each field's value is
 * parsed, then its icon and appearance are converted. Only then is the group header mapped. A
 * failing field becomes its group's outcome without touching the header. A failing group replaces
 * the whole partial list in what is emitted.
 */
package app.store

import app.paging2.Failure
import app.paging2.Success
import common.toDomainAppearance
import converters.toDomainIcon
import form.FormField
import form.FormGroup
import kotlinx.coroutines.flow.FlowCollector
import parsing.toFieldValue
import remote.RemoteGroupWithFields

/**
 * Forwards values to [delegate] wrapped in an outcome.
 * Mode 0 wraps plain longs; any other mode maps remote groups and stops at the first failure.
 */
class MappingCollector(
    val delegate: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // The value must be a Number or the cast throws; e.g. Int 5 becomes Success(5L), and a
            // Double 2.9 is truncated to 2.
            0 -> delegate.emit(Success((value as Number).toLong()))
            else -> {
                @Suppress("UNCHECKED_CAST")
                val groups = value as List<RemoteGroupWithFields>
                val mappedGroups = ArrayList<FormGroup>(groups.size)
                // Stays null while every group so far mapped; holds the first group failure
                // otherwise.
                var groupsFailure: Failure? = null
                for (group in groups) {
                    val header = group.header
                    val info = header.info
                    val id = info.id
                    val mappedFields = ArrayList<FormField>(group.fields.size)
                    var fieldsFailure: Failure? = null
                    for (field in group.fields) {
                        val definition = field.definition
                        val fieldId = definition.key.value
                        // The label lets a failed icon conversion leave the block early as this
                        // field's Failure, skipping appearance and FormField construction.
                        val fieldResult = run mapField@{
                            // The value is parsed before the icon is looked at, so a parse failure
                            // wins and no icon conversion runs.
                            when (val parsed = toFieldValue(definition.type, field.values)) {
                                is Success -> {
                                    val iconSource = field.icon
                                    // An absent icon is allowed and gives null; only a present
                                    // icon that fails to convert fails the field.
                                    val icon = if (iconSource != null) {
                                        when (val convertedIcon = toDomainIcon(iconSource)) {
                                            is Success -> convertedIcon.value
                                            is Failure -> return@mapField Failure(convertedIcon.error)
                                        }
                                    } else {
                                        null
                                    }
                                    // Appearance conversion is not an outcome, so it can never
                                    // fail the field here.
                                    val appearance = definition.appearance?.let { toDomainAppearance(it) }
                                    Success(FormField(fieldId, parsed.value, icon, null, appearance))
                                }
                                is Failure -> Failure(parsed.error)
                            }
                        }
                        when (fieldResult) {
                            is Success -> mappedFields.add(fieldResult.value)
                            is Failure -> {
                                // Breaking leaves the remaining fields of this group unparsed; the
                                // error is rewrapped in a new Failure.
                                fieldsFailure = Failure(fieldResult.error)
                                break
                            }
                        }
                    }
                    val groupResult = run mapGroup@{
                        // A field failure short-circuits the group: its header icon and appearance
                        // are never converted.
                        when (val fields = fieldsFailure ?: Success(mappedFields)) {
                            is Success -> {
                                val description = info.description
                                val iconSource = header.icon
                                val icon = if (iconSource != null) {
                                    when (val convertedIcon = toDomainIcon(iconSource)) {
                                        is Success -> convertedIcon.value
                                        is Failure -> return@mapGroup Failure(convertedIcon.error)
                                    }
                                } else {
                                    null
                                }
                                val appearance = header.appearance?.let { toDomainAppearance(it) }
                                val enabled = info.enabled
                                val title = info.title
                                // The fourth constructor argument is always null for groups built
                                // here.
                                Success(FormGroup(id, title, fields.value, null, description, enabled, icon, appearance))
                            }
                            is Failure -> Failure(fields.error)
                        }
                    }
                    when (groupResult) {
                        is Success -> mappedGroups.add(groupResult.value)
                        is Failure -> {
                            groupsFailure = Failure(groupResult.error)
                            // Groups already mapped are discarded, and later groups are not
                            // examined.
                            break
                        }
                    }
                }
                // An empty incoming list yields Success with an empty list.
                delegate.emit(groupsFailure ?: Success(mappedGroups))
            }
        }
    }
}
