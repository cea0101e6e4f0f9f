/*
 * Plain class rather than data class, so two instances compare by identity; it holds a thread's
 * header data: title, optional description and subtitle, poster count, timestamp and information
 * button destination.
 */
package app.thread2

import app.common.user.RegularThread
import app.threads.list.InformationButtonDestination

class ThreadInformationItem(override val thread: RegularThread, val postersCount: Int, val timestamp: Long, val description: String?, val subtitle: String?, val title: String, val informationButtonDestination: InformationButtonDestination) : NorveVexProvider
