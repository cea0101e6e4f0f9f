/*
 * Holds a nullable group id and a display name as a value: two holders are equal exactly when both
 * fields are equal, and the hash is built from the same two fields.
 */
package app.sellezo

import app.display.ResourceReference

class SelectableGroupDataHolder {
    val groupId: Long?
    val name: ResourceReference

    constructor(groupId: Long?, name: ResourceReference) {
        this.groupId = groupId
        this.name = name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectableGroupDataHolder) {
            return false
        }
        if (groupId != other.groupId) {
            return false
        }
        return if (name != other.name) false else true
    }

    override fun hashCode(): Int {
        // A null groupId contributes 0; for groupId 5 the result is 31 * 5 + name.hashCode(), that
        // is, 155 plus the name's hash.
        var result = if (groupId != null) groupId.hashCode() else 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataHolder(groupId=" + groupId + ", name=" + name + ")"
    }
}
