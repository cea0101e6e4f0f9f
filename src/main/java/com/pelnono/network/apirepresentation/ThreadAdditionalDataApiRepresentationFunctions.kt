/*
 * Checks thread-listing metadata from the API against the threads actually returned.
 * ThreadAdditionalDataApiRepresentation.isValid combines checks of its optional parts. A listing
 * context passes only with a known sort direction and with context items that match the threads by
 * count and id.
 */
@file:JvmName("ThreadAdditionalDataApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.model.SortDirection

private const val TAG = "ThreadAdditionalDataApiRepresentation"

@Suppress("BooleanMethodIsAlwaysInverted")
fun List<PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation>.isPinnedThreadListContextItemValid(threads: List<ThreadApiRepresentation>): Boolean {

	return if (threads.size != size) {
		false
	} else {
		// The sizes are already equal here, so only ids missing from the threads can fail.
		// subtract works on sets, so duplicates collapse: items [1,1] against threads [1,2] pass.
		val diff = this.map { it.threadId } subtract threads.map { it.id }
		diff.isEmpty()
	}
}

@Suppress("BooleanMethodIsAlwaysInverted")
fun List<ThreadListingContextApiRepresentation.ContextItemApiRepresentation>.isThreadListContextItemValid(threads: List<ThreadApiRepresentation>): Boolean {

	return if (threads.size != size) {
		false
	} else {
		val diff = this.map { it.threadId } subtract threads.map { it.id }
		diff.isEmpty()
	}
}

fun ThreadAdditionalDataApiRepresentation.isValid(threads: List<ThreadApiRepresentation>): Boolean {

	// Elvis binds tighter than &&, so each absent part counts as valid. The checks run left to
	// right and stop at the first failure.
	return threadListingContext?.isValid(threads) ?: true && pinnedThreads?.isValidPinnedList(this) ?: true && listBanners?.isValid() ?: true && headerBanner?.isValid() ?: true && historyItem?.isValid() ?: true
}

fun ThreadListingContextApiRepresentation.isValid(threads: List<ThreadApiRepresentation>): Boolean {

	// The raw string has to equal the apiValue of some SortDirection entry.
	return if (this.sortDirection in SortDirection.values().map { it.apiValue }) {
		this.contextItems.isThreadListContextItemValid(threads)
	} else {
		false
	}
}
