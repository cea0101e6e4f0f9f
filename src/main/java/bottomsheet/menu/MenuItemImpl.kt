/*
 * A MenuItem that keeps its state in fields and packs its boolean states into one flags int: bit 1
 * checkable, 2 checked, 8 hidden and 16 enabled. Icon and title changes set pending markers, and
 * the getters do the extra work once on the next read: the icon is mutated and tinted, and the
 * title is stripped of spans. Action views, action providers and sub menus are not supported;
 * their setters throw or do nothing, and their getters return null or false.
 */
package bottomsheet.menu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

class MenuItemImpl(
    val context: Context,
    @JvmField val groupId: Int,
    @JvmField val itemId: Int,
    @JvmField val order: Int,
    title: CharSequence,
) : MenuItem {

    /**
     * Assigned in init from the constructor argument; getTitle may later replace it with a
     * span-free copy.
     */
    @JvmField var title: CharSequence
    @JvmField var titleCondensed: CharSequence? = null
    @JvmField var intent: Intent? = null
    @JvmField var icon: Drawable? = null
    /**
     * Set by setIcon(Drawable), setIconTintList and MenuBuilder.addIntentOptions; getIcon clears
     * it after tinting once.
     */
    var iconPending = false
    var titlePending = false
    /**
     * Only when true does getIcon apply iconTintList; otherwise the tint is cleared to null.
     */
    var tintPending = false
    var clickListener: MenuItem.OnMenuItemClickListener? = null
    @JvmField var iconTintList: ColorStateList? = null
    @JvmField var numericShortcut = '\u0000'
    @JvmField var alphabeticShortcut = '\u0000'
    /**
     * Starts at 16: enabled, visible, not checkable and not checked.
     */
    var flags = 16
    /**
     * Not part of MenuItem and not kept in flags; BottomSheetMenuFragment reads it to choose the
     * highlight color.
     */
    var selected = false

    init {
        this.title = title
    }

    /**
     * Bit 8 means hidden, so showing clears it; for example flags 16 with visible false becomes
     * 24, and isVisible then sees 24 and 8 = 8 and returns false.
     */
    fun setVisibleFlag(visible: Boolean) {
        flags = if (visible) {
            flags and 8.inv()
        } else {
            flags or 8
        }
    }

    override fun collapseActionView(): Boolean {
        return false
    }

    override fun expandActionView(): Boolean {
        return false
    }

    override fun getActionProvider(): ActionProvider? {
        return null
    }

    override fun getActionView(): View? {
        return null
    }

    override fun getAlphabeticShortcut(): Char {
        return alphabeticShortcut
    }

    override fun getGroupId(): Int {
        return groupId
    }

    override fun getIcon(): Drawable? {
        // The tint is applied on the first read after the icon or tint changes; later reads return
        // the stored drawable untouched until another change sets iconPending again.
        if (icon != null && iconPending) {
            val toTint = icon!!
            icon = toTint.mutate()
            DrawableCompat.setTintList(toTint, if (tintPending) iconTintList else null)
            iconPending = false
        }
        return icon
    }

    override fun getIconTintList(): ColorStateList? {
        return iconTintList
    }

    override fun getIntent(): Intent? {
        return intent
    }

    override fun getItemId(): Int {
        return itemId
    }

    override fun getMenuInfo(): ContextMenu.ContextMenuInfo? {
        return null
    }

    override fun getNumericShortcut(): Char {
        return numericShortcut
    }

    override fun getOrder(): Int {
        return order
    }

    override fun getSubMenu(): SubMenu? {
        return null
    }

    override fun getTitle(): CharSequence {
        // After setTitle(CharSequence), the first read copies the title into a SpannableString and
        // removes every span, so styled text comes back as plain text from then on.
        if (titlePending) {
            val sp = SpannableString.valueOf(title)
            sp.getSpans(0, sp.length, Any::class.java).forEach {
                sp.removeSpan(it)
            }
            title = sp
            titlePending = false
        }

        return title
    }

    override fun getTitleCondensed(): CharSequence {
        // Falls back to the full title, with the same span stripping, when no condensed title is
        // set.
        return titleCondensed ?: getTitle()
    }

    override fun hasSubMenu(): Boolean {
        return false
    }

    override fun isActionViewExpanded(): Boolean {
        return false
    }

    override fun isCheckable(): Boolean {
        return flags and 1 != 0
    }

    override fun isChecked(): Boolean {
        return flags and 2 != 0
    }

    override fun isEnabled(): Boolean {
        return flags and 16 != 0
    }

    override fun isVisible(): Boolean {
        // Inverted test: visible while bit 8 is clear.
        return flags and 8 == 0
    }

    override fun setActionProvider(actionProvider: ActionProvider?): MenuItem {
        throw UnsupportedOperationException()
    }

    override fun setActionView(view: View?): MenuItem {
        throw UnsupportedOperationException()
    }

    override fun setActionView(resId: Int): MenuItem {
        throw UnsupportedOperationException()
    }

    override fun setAlphabeticShortcut(alphaChar: Char): MenuItem {
        this.alphabeticShortcut = alphaChar
        return this
    }

    override fun setCheckable(checkable: Boolean): MenuItem {
        flags = if (checkable) {
            flags or 1
        } else {
            flags and 1.inv()
        }
        return this
    }

    override fun setChecked(checked: Boolean): MenuItem {
        flags = if (checked) {
            flags or 2
        } else {
            flags and 2.inv()
        }
        return this
    }

    override fun setEnabled(enabled: Boolean): MenuItem {
        flags = if (enabled) {
            flags or 16
        } else {
            flags and 16.inv()
        }
        return this
    }

    override fun setIcon(icon: Drawable?): MenuItem {
        this.icon = icon
        iconPending = true
        return this
    }

    override fun setIcon(iconRes: Int): MenuItem {
        // A resource id of 0 leaves the current icon in place.
        if (iconRes != 0) {
            val drawable =
               ResourcesCompat.getDrawable(context.resources, iconRes, null)
            icon = drawable
        }
        return this
    }

    override fun setIconTintList(tint: ColorStateList?): MenuItem {
        iconTintList = tint
        tintPending = true
        iconPending = true
        return this
    }

    override fun setIntent(intent: Intent?): MenuItem {
        this.intent = intent
        return this
    }

    override fun setNumericShortcut(numericChar: Char): MenuItem {
        numericShortcut = numericChar
        return this
    }

    override fun setOnActionExpandListener(onActionExpandListener: MenuItem.OnActionExpandListener?): MenuItem {
        return this
    }

    override fun setOnMenuItemClickListener(
        clickListener: MenuItem.OnMenuItemClickListener?,
    ): MenuItem {
        this.clickListener = clickListener
        return this
    }

    override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem {
        numericShortcut = numericChar
        alphabeticShortcut = alphaChar
        return this
    }

    override fun setShowAsAction(actionEnum: Int) {

    }

    override fun setShowAsActionFlags(actionEnum: Int): MenuItem {
        return this
    }

    override fun setTitle(title: CharSequence?): MenuItem {
        // Null is ignored and leaves the old title.
        if (title != null) {
            this.title = title
            titlePending = true
        }
        return this
    }

    override fun setTitle(titleRes: Int): MenuItem {
        val title = context.resources.getString(titleRes)
        this.title = title
        return this
    }

    override fun setTitleCondensed(title: CharSequence?): MenuItem {
        this.titleCondensed = title
        return this
    }

    override fun setVisible(visible: Boolean): MenuItem {
        setVisibleFlag(visible)
        return this
    }
}
