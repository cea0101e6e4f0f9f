/*
 * A SuggestionDisplayInformation variant that wraps a single RegularThread.
 */
package app.threads.list

import app.common.user.RegularThread

data class ThreadDisplayInformation(val thread: RegularThread) : SuggestionDisplayInformation()
