package app.mapper

import app.thread2.ThreadAdditionalInfo
import app.threads.list.User

/** The authors of the additional infos. */
fun List<ThreadAdditionalInfo>.toUsers(): List<User> = map { it.user }
