package app.data.mapper

import app.converters.toHistory
import app.model2.UserListEntityAndChildren
import app.paging2.Success
import app.threads.list.User

/** Stored user list rows as users, in list order (as loadUserLists maps them); a row that cannot be mapped is left out. */
fun List<UserListEntityAndChildren>.toUsers(): List<User> =
    mapNotNull { (it.userFull.toHistory(emptyList()) as? Success)?.value as? User }
