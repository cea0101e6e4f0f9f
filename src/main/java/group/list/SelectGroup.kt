package group.list

import app.display.DisplayText

/**
 * List item carrying an optional group id and a display name, with value equality on both fields.
 */
class SelectGroup(groupId: Long?, name: DisplayText) : GroupItem() {
    val groupId: Long?
    val name: DisplayText

    init {
        this.groupId = groupId
        this.name = name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectGroup) return false
        val c: SelectGroup = other
        if (groupId != c.groupId) return false
        if (!name.equals(c.name)) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int
        // A null id contributes 0. For example, with groupId null the result is 31 * 0 +
        // name.hashCode(), which is just name.hashCode().
        result = if (groupId != null) groupId.hashCode() else 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectGroup(groupId=" + groupId + ", name=" + name + ")"
    }
}
