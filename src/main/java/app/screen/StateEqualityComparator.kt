/*
 * Compares action states by data-class equality, so only a footerType change counts.
 */
package app.screen

object StateEqualityComparator: (UserActionListActionState, UserActionListActionState) -> Boolean {
    override fun invoke(old: UserActionListActionState, new: UserActionListActionState): Boolean {
        return old == new
    }
}
