/*
 * A list-backed Menu that keeps MenuItemImpl objects in the order they are added, so a menu
 * resource can be inflated and read as plain data. Items are found by id or by shortcut key,
 * changed in bulk by group id, and run through their click listener first and their intent second.
 * Order values are stored but never used to sort, and every addSubMenu overload returns null.
 */
package bottomsheet.menu

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu

class MenuBuilder(
    val context: Context,
) : Menu {

    val items = ArrayList<MenuItemImpl>()

    /**
     * Chooses which shortcut findShortcutItem compares: alphabetic when true, numeric when false,
     * which is the default.
     */
    private var qwertyMode = false
    override fun add(title: CharSequence): MenuItem {
        return add(0, 0, 0, title)
    }

    override fun addIntentOptions(
        groupId: Int,
        itemId: Int,
        order: Int,
        caller: ComponentName,
        specifics: Array<Intent>,
        intent: Intent,
        flags: Int,
        items: Array<MenuItem>?,
    ): Int {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivityOptions(
            caller,
            specifics,
            intent,
            0,
        )

        // Bit 1 is Menu.FLAG_APPEND_TO_GROUP; without it, every existing item of groupId is
        // removed before the new ones are added.
        if (flags and 1 == 0)
            removeGroup(groupId)


        // Each match becomes one item with an intent pinned to that exact component; a
        // specificIndex of 0 or more means it matched specifics at that index, so that intent is
        // copied and the item is also stored in the output array at that index.
        list.forEachIndexed { i, info ->
            val specificIndex = info.specificIndex
            val componentIntent =
                if (specificIndex < 0) {
                    Intent(intent)
                } else {
                    Intent(specifics[specificIndex])
                }
            componentIntent.setComponent(
                ComponentName(
                    info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name,
                )
            )

            val item = add(
                groupId,
                itemId,
                order,
                info.loadLabel(packageManager),
            ) as MenuItemImpl
            item.icon = info.loadIcon(packageManager)
            // Marks the loaded icon so getIcon mutates it on first read.
            item.iconPending = true
            item.intent = componentIntent
            if (items != null && specificIndex >= 0) {
                items[specificIndex] = item
            }
        }

        return list.size
    }

    override fun addSubMenu(
        groupId: Int,
        itemId: Int,
        order: Int,
        title: CharSequence,
    ): SubMenu? {
        return null
    }

    /**
     * With duplicate ids the first added item wins; returns null when none matches.
     */
    override fun findItem(id: Int): MenuItemImpl? {
        return items.indexOfFirst {
            it.itemId == id
        }.takeIf {
            it > -1
        }?.let {
            items[it]
        }
    }

    fun findShortcutItem(keyCode: Int): MenuItemImpl? {
        // Turns the key code into the character it types with no meta keys; for example KEYCODE_S
        // gives 's', which matches an alphabetic shortcut of 'S' or 's' in qwerty mode because the
        // shortcut is lowercased first. Items whose shortcut is the null character never match.
        val pressed = KeyEvent(KeyEvent.ACTION_DOWN, keyCode).unicodeChar
        return items.firstOrNull {
            val key = if (qwertyMode) {
                it.alphabeticShortcut
            } else {
                it.numericShortcut
            }

            key != '\u0000' && key.lowercaseChar().code == pressed
        }
    }

    override fun clear() {
        items.clear()
    }

    override fun close() {
    }

    override fun getItem(index: Int): MenuItem? {
        // Negative indexes give null, but an index at or past size() throws
        // IndexOutOfBoundsException from the list.
        return index.takeIf { it > -1 }?.let { items[it] }
    }

    override fun hasVisibleItems(): Boolean {
        return items.any { item -> item.isVisible }
    }

    /**
     * Only the key code is checked; the event argument is ignored.
     */
    override fun isShortcutKey(keyCode: Int, event: KeyEvent): Boolean {
        return findShortcutItem(keyCode) != null
    }

    override fun performIdentifierAction(id: Int, flags: Int): Boolean {
        val item = items.firstOrNull {
            it.itemId == id
        } ?: return false


        // The click listener gets the first chance, and only a true return stops here; false or no
        // listener falls through to the intent, started from the item's own context. Returns false
        // when no item has the id or no intent is set.
        val consumed = item.clickListener?.onMenuItemClick(item)

        if (consumed == true) return true

        val action = item.intent ?: return false

        val context = item.context

        context.startActivity(action)

        return true
    }


    override fun performShortcut(keyCode: Int, event: KeyEvent, flags: Int): Boolean {
        // Same listener-then-intent order as performIdentifierAction, for the item found by
        // shortcut key; flags is ignored.
        val item = findShortcutItem(keyCode) ?: return false

        val consumed = item.clickListener?.onMenuItemClick(item)

        if (consumed == true) return true

        val intent = item.intent ?: return false
        item.context.startActivity(intent)

        return true
    }

    override fun removeGroup(groupId: Int) {
        items.removeAll { it.groupId == groupId }
    }

    override fun removeItem(id: Int) {
        items.removeAll { it.itemId == id }
    }

    /**
     * Bit 1 is the checkable bit that MenuItemImpl.isCheckable reads and bit 4 is set for
     * exclusive; both change on every item of the group, and other items are untouched.
     */
    override fun setGroupCheckable(groupId: Int, checkable: Boolean, exclusive: Boolean) {
        items.forEach {
            if (it.groupId != groupId) return@forEach

            // set checkable
            it.flags = if(checkable) it.flags or 1 else it.flags and 1.inv()

            // FLAG_EXCLUSIVE_CHECKABLE
            val flagExclusiveCheckable = 4
            it.flags = if(exclusive) {
                it.flags or flagExclusiveCheckable
            }else {
                it.flags and flagExclusiveCheckable.inv()
            }
        }
    }

    override fun setGroupEnabled(groupId: Int, enabled: Boolean) {
        items.forEach {
            if (it.groupId != groupId) return@forEach
            // 16 is the enabled bit that MenuItemImpl.isEnabled reads.
            val maskEnabled = 16

            it.flags = if(enabled) {
                it.flags or maskEnabled
            }else {
                it.flags and maskEnabled.inv()
            }
        }
    }

    override fun setGroupVisible(groupId: Int, visible: Boolean) {
        items.forEach {
            if (it.groupId != groupId) return@forEach

            it.setVisibleFlag(visible)
        }
    }

    override fun setQwertyMode(qwertyMode: Boolean) {
        this.qwertyMode = qwertyMode
    }

    override fun size(): Int {
        return items.size
    }

    override fun add(titleRes: Int): MenuItem {
        return add(0, 0, 0, titleRes)
    }

    override fun addSubMenu(title: CharSequence): SubMenu? {
        return null
    }

    override fun add(groupId: Int, itemId: Int, order: Int, titleRes: Int): MenuItem {
        val title = context.getString(titleRes)

        return add(groupId, itemId, order, title)
    }

    override fun addSubMenu(titleRes: Int): SubMenu? {
        return null
    }

    override fun add(groupId: Int, itemId: Int, order: Int, title: CharSequence): MenuItem {
        val item = MenuItemImpl(
            context,
            groupId,
            itemId,
            order,
            title,
        )
        items.add(item)
        return item
    }

    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, titleRes: Int): SubMenu? {
        return null
    }
}
