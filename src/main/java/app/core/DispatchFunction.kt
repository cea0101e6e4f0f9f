/*
 * Bundles many unrelated zero-argument callbacks behind a single Function0. Each instance holds
 * one receiver object and an integer kind, and every call to invoke casts the receiver to the type
 * that kind expects and runs the matching body. The bodies cover Compose node work (click
 * handling, focus search, bring-into-view, scrolling, subcomposition, modifier locals, layout and
 * placement), SQLite helper creation, classpath resource roots read through okio with zip central
 * directory parsing, and several screen-level actions. No state is kept between calls besides the
 * two constructor fields, so each call re-reads the receiver's current state.
 */
package app.core

import actions.ClickAction2
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.foundation.gestures.a_2
import androidx.compose.ui.node.LayoutNode
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.lifecycle.viewModelScope
import collection.MutableVector
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.presentation.threaddetail.CommentListManager
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2
import content.ContentFragment
import credentials.CredentialRequestCallback
import torvera.DailyPickEntry
import torvera.TorveRaAction
import app.torvera.TorveRaFragment2
import app.torvera.DealsViewModel
import events.UiEvents
import feature.FeatureDetailFragment
import feature.FeatureEditFragment
import feature.FeatureFragment
import focus.FocusCallbacks
import focus.FocusRequests
import app.form.ui.FocusTargetNode
import focus.FocusTransactions
import foundation.ClickableNode
import foundation.FocusableNode
import gestures.BringIntoViewNode
import gestures.BringIntoViewRequest
import gestures.ConfigReaderNode
import gestures.GestureNode
import gestures.ScrollableNode
import imagecache.ImageCacheBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.NodeState
import layout.SubcomposeState
import layoutnode.CompatNode
import layoutnode.Coordinator
import layoutnode.DelegateNode
import layoutnode.LayoutDelegate
import layoutnode.MeasureDelegate
import layoutnode.NodeUtils
import lazylayout.LazyStateHolder
import lists.ListState
import locals.ModifierLocalReads
import modifier.ModifierNode
import modifierlocal.ModifierLocal
import modifierlocal.ModifierLocalManager
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer
import okio.internal.EocdRecord
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.buildIndex
import okio.internal.hex
import okio.internal.readEntry
import platform.AndroidLocals
import platform.CompositionLocals
import platform.ReferenceHolder
import saveable.StateRegistry
import sqlite.DatabaseCallback
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Several small function bodies merged into one class; [kind] selects the body run on [target].
class DispatchFunction(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * The result type depends on kind: Unit for side-effect branches, and a Boolean, factory,
     * helper, list or other object for the rest. A target whose runtime type does not match the
     * cast in the chosen branch fails with ClassCastException.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            // Passes the scope's coroutine context to CoroutineContexts.resolve and returns
            // whatever that call returns.
            0 -> CoroutineContexts.resolve((target as CoroutineScope).coroutineContext)

            1 -> {
                val clickableNode = target as ClickableNode
                var inScrollableContainer = true
                // When the modifier-local read is true, the answer is true without looking at any
                // views. Otherwise the answer starts false and becomes true only if some ancestor
                // ViewGroup asks to delay its children's pressed state.
                if (!(ModifierLocalReads.current(clickableNode, a_2.c) as Boolean)) {
                    var parent: ViewParent? =
                        (NodeUtils.currentValueOf(clickableNode, AndroidLocals.localView) as View).parent
                    inScrollableContainer = false
                    // The walk stops at the first parent that is not a ViewGroup, so a view with
                    // no delaying ancestor yields false.
                    while (parent is ViewGroup) {
                        if (parent.shouldDelayChildPressedState()) {
                            inScrollableContainer = true
                            break
                        }
                        parent = parent.parent
                    }
                }
                inScrollableContainer
            }

            2 -> {
                val focusableNode = target as FocusableNode
                val onFocusFound = FocusCallbacks.requestDefault
                var focusTarget: FocusTargetNode? = null
                // The node itself and its delegates are searched first.
                var node: ModifierNode? = focusableNode.node
                // Holds pending delegates when a node has more than one delegate carrying bit
                // 0x400. It is created lazily, so the single-delegate path allocates nothing.
                var stack: MutableVector<ModifierNode>? = null
                while (node != null) {
                    if (node is FocusTargetNode) {
                        focusTarget = node
                        break
                    }
                    // Only delegating nodes whose kind set includes bit 0x400 are expanded. With
                    // exactly one matching delegate, the search moves straight to it. With two or
                    // more, the delegate picked first is pushed onto the stack together with each
                    // later match, so all of them are visited in stack order.
                    if ((node.kindSet and 0x400) != 0 && node is DelegateNode) {
                        var delegate = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls(16))
                                    }
                                    if (node != null) {
                                        stack.add(node)
                                        node = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // continue re-examines the single matching delegate as the new node
                        // without popping. For zero or several matches, the next node comes from
                        // the stack, and the loop ends once node is null.
                        if (count == 1) {
                            continue
                        }
                    }
                    node = NodeUtils.pop(stack)
                }
                if (focusTarget == null) {
                    // Then the first focus target among the children.
                    val self = focusableNode.node
                    // Throws IllegalStateException for a detached node, so this branch may only
                    // run while the focusable node is attached.
                    check(self.isAttached) { "visitChildren called on an unattached node" }
                    val branches = MutableVector<ModifierNode>(arrayOfNulls(16))
                    val firstChild = self.child
                    // A node at the end of its modifier chain seeds the search with its
                    // layout-node children instead of its own chain child.
                    if (firstChild == null) {
                        NodeUtils.addLayoutNodeChildren(branches, self)
                    } else {
                        branches.add(firstChild)
                    }
                    search@ while (branches.isNotEmpty()) {
                        val branch = branches.removeAt(branches.size - 1)
                        // A branch whose aggregate child kind set lacks the bit cannot hold a
                        // match in its chain. It is skipped, and its layout-node children are
                        // queued instead.
                        if ((branch.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addLayoutNodeChildren(branches, branch)
                            continue
                        }
                        var child: ModifierNode? = branch
                        while (child != null) {
                            // Within a branch, only the first chain node carrying the bit is
                            // searched, using the same delegate expansion as above. The break
                            // after that search means later nodes of this chain and the layout
                            // children below it are not queued from here.
                            if ((child.kindSet and 0x400) != 0) {
                                var candidate: ModifierNode? = child
                                var candidateStack: MutableVector<ModifierNode>? = null
                                while (candidate != null) {
                                    if (candidate is FocusTargetNode) {
                                        focusTarget = candidate
                                        // break@search leaves both the chain walk and the outer
                                        // branch loop as soon as any target is found.
                                        break@search
                                    }
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegateNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (candidateStack == null) {
                                                        candidateStack = MutableVector(arrayOfNulls(16))
                                                    }
                                                    if (candidate != null) {
                                                        candidateStack.add(candidate)
                                                        candidate = null
                                                    }
                                                    candidateStack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeUtils.pop(candidateStack)
                                }
                                break
                            }
                            child = child.child
                        }
                    }
                }
                // No target gives false. A target whose focus properties allow focus gets a direct
                // request. Otherwise focus is requested through FocusTransactions with direction 7
                // and the default callback, and the branch returns what those calls return.
                val found = focusTarget
                if (found == null) {
                    false
                } else if (found.fetchFocusProperties().canFocus) {
                    FocusRequests.requestFocus(found)
                } else {
                    FocusTransactions.requestFocusForDirection(found, 7, onFocusFound)
                }
            }

            3 -> (target as ListState).info().value

            // Evaluates the enabled lambda at call time, so the result reflects the node's current
            // setting.
            4 -> (target as GestureNode).isEnabled.invoke()

            5 -> {
                val bringIntoViewNode = target as BringIntoViewNode
                val requests = bringIntoViewNode.requests
                // Drains requests from the newest end. The last request is resumed and removed
                // while its bounds are null or fully visible. The loop stops at the first one that
                // is still not fully visible, leaving it and every older request pending.
                while (requests.items.isNotEmpty()) {
                    val items = requests.items
                    if (items.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val bounds = (items.content[items.size - 1] as BringIntoViewRequest).currentBounds.invoke()
                    if (bounds != null && !bringIntoViewNode.isMaxVisible(bounds, bringIntoViewNode.viewportSize)) {
                        break
                    }
                    (items.removeAt(items.size - 1) as BringIntoViewRequest).continuation.resume(Unit)
                }
                // Tracking of the focused child stops once its bounds are fully visible. Null
                // bounds leave tracking on.
                if (bringIntoViewNode.trackingFocusedChild) {
                    val focusedBounds = bringIntoViewNode.focusedChildBounds()
                    if (focusedBounds != null && bringIntoViewNode.isMaxVisible(focusedBounds, bringIntoViewNode.viewportSize)) {
                        bringIntoViewNode.trackingFocusedChild = false
                    }
                }
                // The delta is computed after the queue and the tracking flag are updated, so it
                // sees their new state. It is published through animationState.
                val scrollDelta = BringIntoViewNode.calculateScrollDelta(bringIntoViewNode)
                bringIntoViewNode.animationState.value = scrollDelta
                Unit
            }

            6 -> {
                val scrollingLogic = (target as ScrollableNode).scrollingLogic
                // True while any of the three motions is active. A missing overscroll effect
                // counts as not in progress.
                scrollingLogic.scrollableState.isScrollInProgress() ||
                    scrollingLogic.isFlinging.value ||
                    (scrollingLogic.overscrollEffect?.isInProgress() ?: false)
            }

            7 -> {
                // The value read from the local is discarded. The branch only performs the read
                // and returns Unit.
                NodeUtils.currentValueOf(target as ConfigReaderNode, CompositionLocals.gestureLocal)
                Unit
            }

            // Returns the fragment's factory property as it is at call time. Kinds 9 and 10 do the
            // same for the detail and edit fragments.
            8 -> (target as FeatureFragment).viewModelFactory

            9 -> (target as FeatureDetailFragment).viewModelFactory

            10 -> (target as FeatureEditFragment).viewModelFactory

            11 -> {
                val subcompositionsState = (target as SubcomposeState).state()
                val root = subcompositionsState.root
                val childCount = root.o().size
                // When the recorded index differs from root.o().size, every tracked node state is
                // flagged for forced recomposition.
                if (subcompositionsState.currentIndex != childCount) {
                    for (entry in subcompositionsState.nodeToNodeState.entries) {
                        (entry.value as NodeState).forceRecompose = true
                    }
                    // LayoutNode.P is called only when root.Y does not already report a pending
                    // measure.
                    if (!root.Y.measurePending) {
                        LayoutNode.P(root, false, 3)
                    }
                }
                Unit
            }

            12 -> {
                val config = target as OpenHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // A non-null name with the no-backup option set becomes an absolute path under
                // noBackupFilesDir; for example, name "app.db" gives noBackupFilesDir/app.db.
                // Otherwise the name is passed on unchanged, including null.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    helper = OpenHelper(config.context, absolutePath, DatabaseCallback(), config.callback, config.allowDataLossOnRecovery)
                } else {
                    helper = OpenHelper(config.context, name, DatabaseCallback(), config.callback, config.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set from the config's flag before the helper is returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }

            13 -> {
                val manager = target as ModifierLocalManager
                manager.invalidated = false
                // Collects consumers from both removals and insertions. Because this is a set, a
                // node touched by several changes gets updateLocalConsumer only once.
                val toUpdate = HashSet<CompatNode>()
                val removed = manager.removed
                // removed and removedLocal are parallel vectors: entry i of each describes one
                // change. They must be at least equally long, and they are cleared together.
                val removedCount = removed.size
                val removedLocals = manager.removedLocal
                val removedContent = removed.content
                for (i in 0 until removedCount) {
                    val layoutNode = removedContent[i] as LayoutNode
                    val local = removedLocals.content[i] as ModifierLocal<*>
                    val head = layoutNode.X_3.head as ModifierNode
                    // Only attached heads are invalidated. Detached entries are dropped when the
                    // vectors are cleared.
                    if (head.isAttached) {
                        ModifierLocalManager.invalidateConsumers(head, local, toUpdate)
                    }
                }
                removed.clear()
                removedLocals.clear()
                val inserted = manager.inserted
                val insertedCount = inserted.size
                val insertedLocals = manager.insertedLocal
                val insertedContent = inserted.content
                // Insertions are handled the same way, but keyed by the inserting node itself
                // rather than by a layout node's head.
                for (i in 0 until insertedCount) {
                    val node = insertedContent[i] as CompatNode
                    val local = insertedLocals.content[i] as ModifierLocal<*>
                    if (node.isAttached) {
                        ModifierLocalManager.invalidateConsumers(node, local, toUpdate)
                    }
                }
                inserted.clear()
                insertedLocals.clear()
                // Consumers are updated only after both lists have been drained and cleared.
                for (node in toUpdate) {
                    node.updateLocalConsumer()
                }
                Unit
            }

            14 -> {
                val layoutDelegate = (target as LayoutNode).Y
                // Marks parent data dirty on the measure delegate and, when a lookahead delegate
                // exists, on that delegate too.
                layoutDelegate.measureDelegate.parentDataDirty = true
                val lookaheadDelegate = layoutDelegate.lookaheadDelegate
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.parentDataDirty = true
                }
                Unit
            }

            15 -> {
                val measureDelegate = target as MeasureDelegate
                val layoutDelegate = measureDelegate.layoutDelegate
                // Before placement, each child's placeOrder is saved into previousPlaceOrder and
                // set to Int.MAX_VALUE, and its placed-by-parent flag is cleared. A usageByParent
                // of 2 becomes 3; other values are kept.
                layoutDelegate.placementAccessCount = 0
                val children = layoutDelegate.layoutNode.u()
                val childCount = children.size
                val childContent = children.content
                for (i in 0 until childCount) {
                    val childDelegate = (childContent[i] as LayoutNode).Y.measureDelegate
                    childDelegate.previousPlaceOrder = childDelegate.placeOrder
                    childDelegate.placeOrder = Int.MAX_VALUE
                    childDelegate.isPlacedByParent = false
                    if (childDelegate.usageByParent == 2) {
                        childDelegate.usageByParent = 3
                    }
                }
                val ownerDelegate = measureDelegate.layoutDelegate
                val lineChildren = ownerDelegate.layoutNode.u()
                val lineCount = lineChildren.size
                val lineContent = lineChildren.content
                // Alignment-line usage is cleared on every child before placement runs.
                for (i in 0 until lineCount) {
                    (lineContent[i] as LayoutNode).Y.measureDelegate.alignmentLines.usedDuringParentLayout = false
                }
                // Placement runs after all the resets above, so whatever it writes can be compared
                // with the saved values.
                measureDelegate.innerCoordinator().measureResult().placeChildren()
                val layoutNode = ownerDelegate.layoutNode
                val placedChildren = layoutNode.u()
                val placedCount = placedChildren.size
                val placedContent = placedChildren.content
                for (i in 0 until placedCount) {
                    val child = placedContent[i] as LayoutNode
                    // A child whose s() differs from the saved previousPlaceOrder triggers I() and
                    // x() on the parent, once per such child. If s() still equals Int.MAX_VALUE,
                    // the value written before placement, that child's subtree is also marked as
                    // not placed. For example, previous 2 and current Int.MAX_VALUE does both.
                    if (child.Y.measureDelegate.previousPlaceOrder != child.s()) {
                        layoutNode.I()
                        layoutNode.x()
                        if (child.s() == Int.MAX_VALUE) {
                            child.Y.measureDelegate.markSubtreeAsNotPlaced()
                        }
                    }
                }
                val finalChildren = layoutNode.u()
                val finalCount = finalChildren.size
                val finalContent = finalChildren.content
                // The usage recorded during this placement is kept in
                // previousUsedDuringParentLayout once placement has finished.
                for (i in 0 until finalCount) {
                    val alignmentLines = (finalContent[i] as LayoutNode).Y.measureDelegate.alignmentLines
                    alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout
                }
                Unit
            }

            16 -> {
                val layoutDelegate = target as LayoutDelegate
                // Measures the outer coordinator with the constraints stored on the delegate.
                layoutDelegate.outerCoordinator().measure(layoutDelegate.measureConstraints)
                Unit
            }

            17 -> {
                val wrappedBy: Coordinator? = (target as Coordinator).wrappedBy
                // A coordinator with no wrapping coordinator makes this a no-op.
                wrappedBy?.invalidateLayer()
                Unit
            }

            // Classpath roots: plain directories first, then jar files.
            18 -> {
                val resourceFileSystem = target as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val fileRoots = ArrayList<Pair<FileSystem, Path>>()
                // Directory roots come from resources named by the empty path. Only file: URLs are
                // kept, and each becomes a path on the system file system.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(resourceFileSystem.systemFileSystem, File(url.toURI()).toOkioPath())
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    var root: Pair<FileSystem, Path>? = null
                    val urlString = url.toString()
                    // Only jar:file: manifest URLs are handled. For
                    // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, the last '!' sits before the
                    // entry name, and substring(4, it) drops "jar:" to leave file:/libs/a.jar.
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                            val fileSystem = resourceFileSystem.systemFileSystem
                            val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                                // Scan backwards for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=${fileHandle.size()}")
                                }
                                // The comment length is a 16-bit field, so the record can start at
                                // most about 65536 bytes before the last possible position. For a
                                // 100-byte file, scanning runs from offset 78 down to 0.
                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                lateinit var record: EocdRecord
                                var commentByteCount = 0
                                while (true) {
                                    // Each candidate offset opens a fresh buffered source, which
                                    // the finally block closes whether or not the signature
                                    // matches.
                                    val source = fileHandle.source(scanOffset).buffer()
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // Unsigned 16-bit fields are widened with and 0xffff,
                                            // so values above 32767 stay positive.
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // Multi-disk archives are rejected. The counts for
                                            // this disk and in total must match, and both disk
                                            // numbers must be 0.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the central directory size, which is not
                                            // needed because entries are read by count.
                                            source.skip(4L)
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = source.readShortLe().toInt() and 0xffff
                                            record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            // Consumes the comment text; only its length is kept
                                            // in the record.
                                            source.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, replaces the record.
                                val zip64LocatorOffset = scanOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    fileHandle.source(zip64LocatorOffset).buffer().use { zip64LocatorSource ->
                                        if (zip64LocatorSource.readIntLe() == 117853008) {
                                            val diskWithCentralDir = zip64LocatorSource.readIntLe()
                                            val zip64EocdRecordOffset = zip64LocatorSource.readLongLe()
                                            // The locator's total disk count must be 1, and the
                                            // central directory must be on disk 0.
                                            if (zip64LocatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            fileHandle.source(zip64EocdRecordOffset).buffer().use { zip64EocdSource ->
                                                val signature = zip64EocdSource.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException("bad zip: expected ${101075792.hex} but was ${signature.hex}")
                                                }
                                                // Skips the record size and the two version fields
                                                // to reach the disk numbers.
                                                zip64EocdSource.skip(12L)
                                                val diskNumber = zip64EocdSource.readIntLe()
                                                val diskWithCentralDirStart = zip64EocdSource.readIntLe()
                                                val entryCount = zip64EocdSource.readLongLe()
                                                if (entryCount != zip64EocdSource.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the central directory size, then reads the
                                                // 64-bit offset. The comment length from the classic
                                                // record is carried over.
                                                zip64EocdSource.skip(8L)
                                                val centralDirectoryOffset = zip64EocdSource.readLongLe()
                                                record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }
                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipEntry>()
                                fileHandle.source(centralDirectoryOffset).buffer().use { source ->
                                    val entryCount = record.entryCount
                                    // Exactly entryCount entries are read, in order, from the
                                    // start of the central directory.
                                    for (index in 0L until entryCount) {
                                        val entry = source.readEntry()
                                        // Each local header must start before the central
                                        // directory, or the whole archive is rejected.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries rejected by ResourceFileSystem.keepPath are read
                                        // but left out of the index.
                                        if (ResourceFileSystem.keepPath(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                // The file handle is closed when use returns. The zip file system
                                // keeps the archive path, the underlying file system and the built
                                // index.
                                ZipFileSystem(zipPath, fileSystem, buildIndex(entries))
                            }
                            root = Pair(zipFileSystem, ResourceFileSystem.ROOT)
                        }
                    }
                    // A manifest URL that is not jar:file:, or that has no '!', adds no root.
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }

            19 -> {
                (target as ReferenceHolder).value = null
                Unit
            }

            20 -> {
                val viewModel = (target as ContentFragment).viewModel
                // refresh runs on the IO dispatcher inside the view model's scope. This branch
                // returns Unit without waiting for it, and the job is cancelled along with that
                // scope.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.refresh()
                }
                Unit
            }

            // Builds a new holder over the registry, starting from an empty map.
            21 -> LazyStateHolder(target as StateRegistry, emptyMap())

            22 -> {
                (target as CredentialRequestCallback).onError(
                    GetCredentialUnsupportedException("Your device doesn't support credential manager")
                )
                Unit
            }

            23 -> {
                (target as DealsViewModel).events.post(TorveRaAction)
                Unit
            }

            24 -> {
                (target as TorveRaFragment2).viewModel.reload()
                Unit
            }

            25 -> {
                (target as CommentListManager).onAction.invoke(UiEvents.commentEvent(ClickAction2))
                Unit
            }

            26 -> {
                (target as Ref.BooleanRef).element = false
                Unit
            }

            27 -> {
                (target as ThreadDetailViewModel2).onThreadAction.invoke(UiEvents.threadEvent(ClickAction2))
                Unit
            }

            28 -> {
                val builder = ImageCacheBuilder()
                val cacheDir = (target as PepperApplication).applicationContext.cacheDir
                // The cache lives in an image_cache subdirectory of the app cache directory,
                // converted to an okio path before building. The built cache is the result.
                val file = cacheDir.resolve("image_cache")
                builder.directory = file.toOkioPath()
                builder.build()
            }

            else -> {
                // Runs for every kind not matched above, so an unexpected kind with a target that
                // is not a DailyPickEntry fails with ClassCastException. The entry's payload is
                // passed to its own onClick.
                val entry = target as DailyPickEntry
                entry.onClick.invoke(entry.payload)
                Unit
            }
        }
    }
}
