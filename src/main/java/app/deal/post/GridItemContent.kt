/*
 * Draws one cell of a lazy grid of submission items from the item scope, the index, an X.o_2 and
 * an int of change flags. It folds those flags into dirty, may skip by calling composer.P(), and
 * otherwise takes items[index] into one of four branches: add-image, placeholder, image or file,
 * with an empty branch for any other type. Each branch builds a tap modifier from an
 * AddImageBlock, opens a Box with the same fixed call sequence and adds corner icons. Blocks and
 * state are read with K and stored with f0, and are rebuilt only when their inputs change.
 */
package app.deal.post

import app.common.bottomsheet.DragAndDropState
import app.gallery.ImageTapBlock
import app.ui.lambdas.ItemIndexCallback
import app.ui.semantics.ItemSemantics
import app.ui.util.UiHelpers
import kotlin.jvm.internal.Lambda
import belraro.state.SubmissionAddImage
import belraro.state.SubmissionFile
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import belraro.state.SubmissionPlaceholder
import kotlinx.collections.immutable.ImmutableList

/**
 * items and itemState are both typed i0.q_2; LazyGridBuilder passes the same object for both.
 * items is indexed by position, so index must lie within its size or the lookup throws.
 */
class GridItemContent(
    items: i0.q_2,
    @JvmField val itemState: i0.q_2,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val dragDropState: DragAndDropState,
    @JvmField val scope: ImmutableList<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    @JvmField
    val items: List<*> = items

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as H.m_2
        val index = (p2 as Number).toInt()
        val composer = p3 as X.o_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        // Bits 1 to 3 (mask 0xe) hold the item-scope slot. When the caller left that slot zero,
        // composer.g(itemScope) decides whether 4 or 2 is added; for example, changed 0 with g
        // true gives dirty 4.
        if (changed and 0xe == 0) {
            dirty = (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The index slot (mask 0x70) gets the same treatment: 32 when composer.e(index) is true,
        // 16 otherwise. For example, dirty 4 becomes 36 or 20.
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }
        // Only the bits in 0x2db are compared with 146, which is 2 + 16 + 128. For example,
        // changed 128 with g and e both false gives 2 | 128 | 16 = 146, so the cell is skipped if
        // composer.B() holds. Dirty 18 masks to 18, so that cell is drawn.
        if (dirty and 0x2db == 146 && composer.B()) {
            composer.P()
        } else {
            // The cast throws if the list holds anything other than a SubmissionItem.
            val item = items[index] as SubmissionItem
            // flags keeps only the scope and index slots, so dirty 146 becomes 2 + 16 = 18.
            val flags = dirty and 0xe or (dirty and 0x70)
            composer.U(271388295)
            val modifier = k0.i.b
            composer.U(271388396)
            val state = itemState
            val changedState = composer.g(state)
            // indexFlags flips 0x30 in the index slot: 16 becomes 32, 32 becomes 16 and 64 becomes
            // 112. The test repeated below is true when the slot already holds 32, or when the
            // slot has 0x40 set and e(index) reports a change.
            val indexFlags = flags and 0x70 xor 0x30
            val stateChanged = changedState or (indexFlags > 32 && composer.e(index) || flags and 0x30 == 32)
            var remembered = composer.K()
            val empty = X.k_2.a
            // The stored value is replaced by P.s_2(state, index, 2) only when itemState or the
            // index test changed, or when the slot still holds X.k_2.a.
            if (stateChanged || remembered === empty) {
                remembered = P.s_2(state, index, 2)
                composer.f0(remembered)
            }
            val onPlaced = remembered as Function0<*>
            composer.t(false)
            // This call comes before the type branches, so every drawn cell gets it, including the
            // empty branch.
            z5.a_2.f(composer, U6.b_2.w(modifier, onPlaced, androidx.compose.foundation.layout.a_2.l(modifier, 0.0F, 0.0F, 0, 0.0F, 11)))
            val isAddImage = item is SubmissionAddImage
            val box = androidx.compose.foundation.layout.b_2.a
            val topStart = k0.a_2.a
            val topEnd = k0.a_2.F
            val onClick = onItemClick
            // applier is read once and checked inside each Box sequence. If it is not an X.c_2,
            // X.p_2.H() runs and a NullPointerException is thrown.
            val applier = composer.a
            // Add-image cells pass true as the last argument of the a_2.e tap call, where the
            // other branches pass uri != null. They use ItemSemantics with 3 and show a remove
            // button plus addImageCornerContent.
            if (isAddImage) {
                composer.U(271388661)
                composer.U(271388757)
                val indexChanged = indexFlags > 32 && composer.e(index) || flags and 0x30 == 32
                var semanticsBlock = composer.K()
                if (indexChanged || semanticsBlock === empty) {
                    semanticsBlock = ItemSemantics(index, 3)
                    composer.f0(semanticsBlock)
                }
                val semantics = semanticsBlock as Function1<*, *>
                composer.t(false)
                val semanticsModifier = L0.l.a(modifier, false, semantics)
                val addImage = item as SubmissionAddImage
                composer.U(271388950)
                val itemChanged = composer.g(item)
                var clickBlock = composer.K()
                if (itemChanged || clickBlock === empty) {
                    // The second AddImageBlock argument differs per branch: 1 for add-image, 2 for
                    // placeholder, 3 for image and 0 for file. Keep each number paired with its
                    // item type.
                    clickBlock = AddImageBlock(addImage, 1)
                    composer.f0(clickBlock)
                }
                val onItemTap = clickBlock as Function0<*>
                composer.t(false)
                val itemModifier = androidx.compose.foundation.lazy.grid.a_2.a(itemScope,
                    androidx.compose.foundation.a_2.e(6, onItemTap, semanticsModifier, true))
                // Box layout node
                composer.U(733328855)
                // Each Box runs this order: measure policy from topStart, the key hash, the local
                // map and constructor, the applier check, then o(constructor) when composer.O is
                // true or i0() otherwise, then the two T setters and the hash update. Its children
                // sit between yd.a_2.f and the yd.a_2.g and t(false) calls that follow.
                val measurePolicy = F.s_2.c(topStart, false, composer)
                composer.U(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val constructor = F0.i.b
                val skippableUpdate = D0.V_2.i(itemModifier)
                if (applier !is X.c_2) {
                    X.p_2.H()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(constructor)
                } else {
                    composer.i0()
                }
                X.p_2.T(F0.i.e, composer, measurePolicy)
                X.p_2.T(F0.i.d, composer, localMap)
                val setCompositeKeyHash = F0.i.f
                // The hash goes to yd.a_2.e when composer.O is true or the stored value differs
                // from compositeKeyHash.
                if (composer.O || composer.K() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableUpdate, X.m0_2(composer), composer, 2058660585)
                composer.U(1506978925)
                // The remove block wraps onClick and index in ItemIndexCallback with 1. It is
                // rebuilt when onClick changes or the index test passes, so it always reports this
                // cell's current index.
                val clickChanged = composer.g(onClick) or (indexFlags > 32 && composer.e(index) || flags and 0x30 == 32)
                var removeBlock = composer.K()
                if (clickChanged || removeBlock === empty) {
                    removeBlock = ItemIndexCallback(onClick, index, 1)
                    composer.f0(removeBlock)
                }
                val onRemove = removeBlock as Function0<*>
                composer.t(false)
                UiHelpers.RemoveButton(box, onRemove, composer, 6)
                UiHelpers.CornerIcon(box.a(modifier, topEnd), 0.0F, GridItemComposables.addImageCornerContent, composer, 384, 2)
                yd.a_2.g(composer, false, true, false, false)
                composer.t(false)
            } else if (item is SubmissionPlaceholder) {
                composer.U(271389502)
                composer.U(271389598)
                val indexChanged = indexFlags > 32 && composer.e(index) || flags and 0x30 == 32
                var semanticsBlock = composer.K()
                if (indexChanged || semanticsBlock === empty) {
                    semanticsBlock = ItemSemantics(index, 4)
                    composer.f0(semanticsBlock)
                }
                val semantics = semanticsBlock as Function1<*, *>
                composer.t(false)
                val semanticsModifier = L0.l.a(modifier, false, semantics)
                val placeholder: SubmissionPlaceholder = item
                val enabled = placeholder.uri != null
                composer.U(271389795)
                val itemChanged = composer.g(item)
                var clickBlock = composer.K()
                if (itemChanged || clickBlock === empty) {
                    clickBlock = AddImageBlock(placeholder, 2)
                    composer.f0(clickBlock)
                }
                val onItemTap = clickBlock as Function0<*>
                composer.t(false)
                val itemModifier = androidx.compose.foundation.lazy.grid.a_2.a(itemScope,
                    androidx.compose.foundation.a_2.e(6, onItemTap, semanticsModifier, enabled))
                // Box layout node
                composer.U(733328855)
                val measurePolicy = F.s_2.c(topStart, false, composer)
                composer.U(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val constructor = F0.i.b
                val skippableUpdate = D0.V_2.i(itemModifier)
                if (applier !is X.c_2) {
                    X.p_2.H()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(constructor)
                } else {
                    composer.i0()
                }
                X.p_2.T(F0.i.e, composer, measurePolicy)
                X.p_2.T(F0.i.d, composer, localMap)
                val setCompositeKeyHash = F0.i.f
                if (composer.O || composer.K() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableUpdate, X.m0_2(composer), composer, 2058660585)
                UiHelpers.CornerIcon(box.a(modifier, topEnd), 0.0F, GridItemComposables.placeholderCornerContent, composer, 384, 2)
                yd.a_2.g(composer, false, true, false, false)
                composer.t(false)
            } else if (item is SubmissionImage) {
                composer.U(271390506)
                val fillModifier = P3.i.t0(modifier, 1.0F)
                composer.U(271390666)
                val itemChanged = composer.g(item)
                var semanticsBlock = composer.K()
                if (itemChanged || semanticsBlock === empty) {
                    semanticsBlock = ImageTapBlock(item, 14)
                    composer.f0(semanticsBlock)
                }
                val semantics = semanticsBlock as Function1<*, *>
                composer.t(false)
                val itemModifier = androidx.compose.foundation.lazy.grid.a_2.a(itemScope, L0.l.a(fillModifier, false, semantics))
                // Box layout node
                composer.U(733328855)
                val measurePolicy = F.s_2.c(topStart, false, composer)
                composer.U(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val constructor = F0.i.b
                val skippableUpdate = D0.V_2.i(itemModifier)
                if (applier !is X.c_2) {
                    X.p_2.H()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(constructor)
                } else {
                    composer.i0()
                }
                X.p_2.T(F0.i.e, composer, measurePolicy)
                X.p_2.T(F0.i.d, composer, localMap)
                val setCompositeKeyHash = F0.i.f
                if (composer.O || composer.K() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableUpdate, X.m0_2(composer), composer, 2058660585)
                composer.U(1506980630)
                // cornerHidden is created as X.p_2.M(false, X.M_2.F) only while the slot holds
                // X.k_2.a, and is read back afterwards. Because it starts false, the remove button
                // is shown at first.
                var rememberedState = composer.K()
                if (rememberedState === empty) {
                    rememberedState = X.p_2.M(false, X.M_2.F)
                    composer.f0(rememberedState)
                }
                val cornerHidden = rememberedState as X.Q_2
                composer.t(false)
                composer.U(773894976)
                composer.U(-492369756)
                // The holder X.x_2 is built from X.p_2.z(composer) only while the slot holds
                // X.k_2.a. Its a field becomes coroutineScope, which is handed to
                // UploadedImageContent.
                var scopeHolder = composer.K()
                if (scopeHolder === empty) {
                    val context = X.p_2.z(composer)
                    val holder = X.x_2(context)
                    composer.f0(holder)
                    scopeHolder = holder
                }
                composer.t(false)
                val coroutineScope = (scopeHolder as X.x_2).a
                composer.t(false)
                composer.U(1506980768)
                // When cornerHidden.value is true, both the remove button and imageCornerContent
                // are left out. The U(1506980768) and t(false) around this block run either way.
                if (!(cornerHidden.value as Boolean)) {
                    composer.U(1506980837)
                    val clickChanged = composer.g(onClick) or (indexFlags > 32 && composer.e(index) || flags and 0x30 == 32)
                    var removeBlock = composer.K()
                    if (clickChanged || removeBlock === empty) {
                        removeBlock = ItemIndexCallback(onClick, index, 2)
                        composer.f0(removeBlock)
                    }
                    val onRemove = removeBlock as Function0<*>
                    composer.t(false)
                    UiHelpers.RemoveButton(box, onRemove, composer, 6)
                    UiHelpers.CornerIcon(box.a(P3.i.t0(modifier, 10.0F), topEnd), 0.0F, GridItemComposables.imageCornerContent, composer, 384, 2)
                }
                composer.t(false)
                composer.U(1506981287)
                val dragState = dragDropState
                // Overlay shown on the item that is being dragged
                if (dragState.draggingItemIndex() != null) {
                    // draggingItemIndex() is called a second time and null-checked again. The icon
                    // is shown only when the result equals this cell's index.
                    val draggingIndex = dragState.draggingItemIndex()
                    if (draggingIndex != null && draggingIndex == index) {
                        // The dragging icon's modifier passes through O3.c_2.r with
                        // GridItemColors.overlayColor before being aligned to topEnd.
                        UiHelpers.CornerIcon(box.a(O3.c_2.r(modifier, GridItemColors.overlayColor), topEnd), 0.0F, GridItemComposables.draggingCornerContent, composer, 384, 2)
                    }
                }
                composer.t(false)
                val image: SubmissionImage = item
                val enabled = image.uri != null
                composer.U(1506981993)
                val imageChanged = composer.g(item)
                var clickBlock = composer.K()
                if (imageChanged || clickBlock === empty) {
                    clickBlock = AddImageBlock(image, 3)
                    composer.f0(clickBlock)
                }
                val onImageTap = clickBlock as Function0<*>
                composer.t(false)
                // The image tap target is enabled only when uri is not null, is aligned to topEnd
                // in the box, and then passes through P3.i.t0 with 1.0F.
                val imageModifier = P3.i.t0(box.a(androidx.compose.foundation.a_2.e(6, onImageTap, modifier, enabled), topEnd), 1.0F)
                val shape = M.j_2.a(8)
                val elevation = 8.0F
                // The image content is built by f0.g_2.b with key -500101492 from scope, index,
                // image, cornerHidden and coroutineScope.
                val content = f0.g_2.b(composer, -500101492, UploadedImageContent(scope, index, image, cornerHidden, coroutineScope))
                // The flags argument ORs 0x1b0040 with the scope slot and with the index slot
                // moved up three bits. For example, flags 18 gives 0x1b0040 | 2 | (144 and 0x380 =
                // 128) = 0x1b00c2.
                E6.a_2.b(itemScope, dragDropState, index, shape, imageModifier, elevation, content, composer, 0x1b0040 or (flags and 0xe) or (flags shl 3 and 0x380), 0)
                yd.a_2.g(composer, false, true, false, false)
                composer.t(false)
            } else if (item is SubmissionFile) {
                composer.U(271395083)
                composer.U(271395179)
                val indexChanged = indexFlags > 32 && composer.e(index) || flags and 0x30 == 32
                var semanticsBlock = composer.K()
                if (indexChanged || semanticsBlock === empty) {
                    semanticsBlock = ItemSemantics(index, 2)
                    composer.f0(semanticsBlock)
                }
                val semantics = semanticsBlock as Function1<*, *>
                composer.t(false)
                val semanticsModifier = L0.l.a(modifier, false, semantics)
                val file: SubmissionFile = item
                val enabled = file.uri != null
                composer.U(271395368)
                val itemChanged = composer.g(item)
                var clickBlock = composer.K()
                if (itemChanged || clickBlock === empty) {
                    clickBlock = AddImageBlock(file, 0)
                    composer.f0(clickBlock)
                }
                val onItemTap = clickBlock as Function0<*>
                composer.t(false)
                val itemModifier = androidx.compose.foundation.lazy.grid.a_2.a(itemScope,
                    androidx.compose.foundation.a_2.e(6, onItemTap, semanticsModifier, enabled))
                // Box layout node
                composer.U(733328855)
                val measurePolicy = F.s_2.c(topStart, false, composer)
                composer.U(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.p()
                val constructor = F0.i.b
                val skippableUpdate = D0.V_2.i(itemModifier)
                if (applier !is X.c_2) {
                    X.p_2.H()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(constructor)
                } else {
                    composer.i0()
                }
                X.p_2.T(F0.i.e, composer, measurePolicy)
                X.p_2.T(F0.i.d, composer, localMap)
                val setCompositeKeyHash = F0.i.f
                if (composer.O || composer.K() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableUpdate, X.m0_2(composer), composer, 2058660585)
                UiHelpers.CornerIcon(box.a(modifier, topEnd), 0.0F, GridItemComposables.fileCornerContent, composer, 384, 2)
                yd.a_2.g(composer, false, true, false, false)
                composer.t(false)
            } else {
                // Any other item type draws nothing, but still runs a U and t(false) pair like the
                // other branches.
                composer.U(271395727)
                composer.t(false)
            }
            // This t(false) closes the U(271388295) opened before the modifier setup; U(271388396)
            // was closed earlier, after onPlaced.
            composer.t(false)
        }
        return Unit
    }
}
