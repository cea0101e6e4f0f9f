/*
 * Gathers several unrelated helpers in one object: a guard for creating a Room database builder,
 * Compose focus-node utilities, a recursive okio directory clear, a family of Parcel field
 * writers, and composables for form text, navigation buttons, input fields and the navigation bar.
 * The Parcel writers share one scheme. Each field starts with an int that holds the id in its low
 * 16 bits. Fixed-size values carry their size in the high bits, while variable-size ones write a
 * placeholder, then their payload, and then finishHeader goes back and stores the byte length.
 * That back-patching relies on the Parcel's data position, so writeHeader, the payload write and
 * finishHeader must run in that order with only the payload written between them. The composables
 * read their state from display models and pass clicks and input back through callbacks.
 */
package app.form.ui

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.dispatchForKind
import androidx.compose.ui.node.isKind
import androidx.compose.ui.node.or
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.visitAncestors
import androidx.compose.ui.node.visitSelfAndChildren
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.room.RoomDatabase
import app.comment.model.IconPosition
import app.components.AppButton
import app.core3.AddInfoStep
import app.core3.FieldStep
import app.core3.OptionStep
import app.display.FormattedResourceText
import app.display.ResourceText
import app.display.UiText
import app.display.model.ButtonDisplay
import app.display.model.ButtonType
import app.display.model.NavigationBarDisplay
import app.option.StepOption
import app.resources.resolveString
import app.result.InputResult
import app.theme.appColors
import app.ui.helpers.borderStroke
import app.validation.InputForm
import com.pelnono.presentation.submissionform.model.TextFieldType
import com.tippingcanoe.hukd.R
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

object TextFieldFactory {

    /**
     * Rejects a null, empty or whitespace-only name with IllegalArgumentException before any
     * builder exists; otherwise it returns a builder that the caller still has to configure and
     * build.
     */
    fun <T : RoomDatabase> buildDatabase(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
            require(!name.isNullOrBlank()) {
                    "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return RoomDatabase.Builder(context, klass, name)
    }

    fun removeFocusedNode(node: FocusEventModifierNode) {
        // The node itself is not changed here; it is handed to its owner's focus owner, which
        // schedules it for invalidation.
        node.requireOwner().focusOwner.scheduleInvalidation(node)
    }

    /**
     * Deletes everything under path, depth first, but leaves path itself in place; a path that
     * does not exist is a no-op.
     */
    fun deleteRecursively(store: FileSystem, path: Path) {

        // A missing directory ends the call quietly, so clearing the same path twice does not
        // fail.
        val list = try {
            store.list(path)
        } catch (e: FileNotFoundException) {
            return
        }

        // Only the first failure is kept; later ones are dropped so the loop can still try every
        // remaining entry.
        var firstException: IOException? = null

        for (file in list) {
            try {
                // Directories are emptied first so that the delete on the next line is applied to
                // an already empty directory.
                if (store.metadata(file).isDirectory) {
                    deleteRecursively(store, file)
                }
                store.delete(file)
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }

        // After all entries have been attempted, the first error is rethrown so the caller still
        // learns that something was left behind.
        if (firstException != null) {
            throw firstException
        }
    }

    /**
     * A null list writes nothing, not even a header, so the field is simply absent; otherwise the
     * strings are wrapped in a length-prefixed field.
     */
    fun writeStringList(out: Parcel, id: Int, list: List<String?>?) {
        list ?: return

        val start = writeHeader(
            out,
            id
        )
        out.writeStringList(list)
        finishHeader(out, start)
    }

    // Goes back to the size slot in front of [start] and fills in the field's length.
    fun finishHeader(out: Parcel, start: Int) {

        // Example: if writeHeader returned 108 and the payload ends at 140, position 104 receives
        // 32 and writing resumes at 140.
        val end = out.dataPosition()
        out.setDataPosition(start - 4)
        out.writeInt(end - start)
        out.setDataPosition(end)
    }

    /**
     * A null value is skipped entirely; a present value uses the short header with size 4 because
     * an int takes four bytes.
     */
    fun writeIntegerNullable(out: Parcel, id: Int, value: Int?) {
        value ?: return
        writeShortHeader(out, id, 4)
        out.writeInt(value)
    }

    // Packs the field id and a fixed size into a single int.
    fun writeShortHeader(out: Parcel, id: Int, size: Int) {

        // The id must fit in 16 bits, or it overlaps the size bits; for example, id 3 with size 4
        // gives 0x00040003.
        out.writeInt(((size shl 16) or id))
    }

    /**
     * With writeNull true, a null array still leaves a short header with size 0, so the field is
     * present but empty; with false, nothing is written. The other writers that take writeNull
     * repeat the same null handling.
     */
    fun writeStringArray(out: Parcel, id: Int, value: Array<String?>?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeStringArray
        }

        val start = writeHeader(
            out,
            id
        )
        out.writeStringArray(value)
        finishHeader(out, start)
    }

    fun writeBundle(out: Parcel, id: Int, value: Bundle?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeBundle
        }

        val start = writeHeader(
            out,
            id
        )
        out.writeBundle(value)
        finishHeader(out, start)
    }

    fun writeString(out: Parcel, id: Int, value: String?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeString
        }

        val start = writeHeader(
            out,
            id
        )
        out.writeString(value)
        finishHeader(out, start)
    }

    // Maps a zero-based value to its one-based constant, falling back to 1.
    fun resolveEnumValue(value: Int): Int {
        // Works by searching the list rather than adding 1, so only inputs 0 to 5 map to 1 to 6.
        // For example, 2 gives 3, while -1, 6 or any other input falls back to 1, which is also
        // what 0 gives.
        val values = listOf(1, 2, 3, 4, 5, 6)
        return values.find { it - 1 == value } ?: 1
    }

    // Writes the field id with a size placeholder and returns where the field data starts.
    fun writeHeader(out: Parcel, id: Int): Int {

        // The high 16 bits are all ones instead of a size, and the zero int that follows is the
        // slot finishHeader later overwrites; the returned position is just past that slot.
        out.writeInt((0xFFFF0000.toInt() or id))
        out.writeInt(0)
        return out.dataPosition()
    }

    /**
     * A null array writes nothing. Otherwise the payload is the element count followed by each
     * element, where a null element is a single 0 and any other element is its byte length
     * followed by its bytes.
     */
    fun writeParcelableArray(out: Parcel, id: Int, value: Array<Parcelable?>?, flags: Int) {
        value ?: return

        val start = writeHeader(
            out,
            id
        )
        val size = value.size
        out.writeInt(size)

        for (element in value) {
            if (element == null) {
                out.writeInt(0)
            } else {
                // Each element is prefixed by its own length.
                val lengthPosition = out.dataPosition()
                // Placeholder for the length, overwritten once the element has been written; for
                // example, an element that writes 12 bytes ends with 12 in this slot.
                out.writeInt(1)
                val elementStart = out.dataPosition()
                element.writeToParcel(out, flags)
                val elementEnd = out.dataPosition()
                out.setDataPosition(lengthPosition)
                out.writeInt(elementEnd - elementStart)
                out.setDataPosition(elementEnd)
            }
        }

        finishHeader(out, start)
    }

    /**
     * Same layout as writeParcelableArray, but a null list can still leave a size-0 short header,
     * and elements are written with flags 0 rather than a caller-supplied value.
     */
    fun writeParcelableList(out: Parcel, id: Int, value: List<Parcelable?>?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeParcelableList
        }

        val start = writeHeader(
            out,
            id
        )
        val size = value.size
        out.writeInt(size)

        for (index in 0 until size) {
            val parcelable = value[index]
            if (parcelable == null) {
                out.writeInt(0)
            } else {
                // Each element is prefixed by its own length.
                val lengthPosition = out.dataPosition()
                out.writeInt(1)
                val elementStart = out.dataPosition()
                parcelable.writeToParcel(out, 0)
                val elementEnd = out.dataPosition()
                out.setDataPosition(lengthPosition)
                out.writeInt(elementEnd - elementStart)
                out.setDataPosition(elementEnd)
            }
        }

        finishHeader(out, start)
    }

    /**
     * The parcelable's own bytes form the whole payload, so the stored length is exactly what
     * writeToParcel produced.
     */
    fun writeParcelable(out: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeParcelable
        }

        val start = writeHeader(
            out,
            id
        )
        value.writeToParcel(out, flags)
        finishHeader(out, start)
    }

    fun writeIntArray(out: Parcel, id: Int, value: IntArray?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeIntArray
        }

        val start = writeHeader(
            out,
            id
        )
        out.writeIntArray(value)
        finishHeader(out, start)
    }

    fun writeByteArray(out: Parcel, id: Int, value: ByteArray?, writeNull: Boolean) {

        value ?: run {
            if (writeNull) {
                writeShortHeader(
                    out,
                    id,
                    0
                )
            }
            return@writeByteArray
        }

        val start = writeHeader(
            out,
            id
        )
        out.writeByteArray(value)
        finishHeader(out, start)
    }

    /**
     * Mirrors writeIntegerNullable, using size 8 for the double's eight bytes; a null value leaves
     * no trace in the parcel.
     */
    fun writeDoubleNullable(out: Parcel, id: Int, value: Double?) {
        value ?: return
        writeShortHeader(out, id, 8)
        out.writeDouble(value)
    }

    /**
     * Null binders are skipped without a header; otherwise the strong binder reference is wrapped
     * in a length-prefixed field.
     */
    fun writeBinder(out: Parcel, id: Int, value: IBinder?) {
        value ?: return

        val start = writeHeader(
            out,
            id
        )
        out.writeStrongBinder(value)
        finishHeader(out, start)
    }

    /**
     * Appends a parenthesised suffix to the label for two field types chosen by ordinal. Ordinal 1
     * gets the country_currency text and ordinal 2 the percentage_symbol text, each wrapped by the
     * surrounding_parentheses format; any other type returns baseText unchanged.
     */
    fun withTypeSuffix(
        baseText: ResourceText,
        type: TextFieldType
    ): UiText {

        val ordinal = type.ordinal

        return when (ordinal) {
            1 -> {

                // The base text and a single space go into this call, and its result is combined
                // with the suffix below.
                val spaced = androidx.lifecycle.k_2.e(baseText, " ")
                val suffix = FormattedResourceText(
                    R.string.surrounding_parentheses,
                    ResourceText(R.string.country_currency)
                )

                spaced.combine(suffix)
            }

            2 -> {

                val spaced = androidx.lifecycle.k_2.e(baseText, " ")
                val suffix = FormattedResourceText(
                    R.string.surrounding_parentheses,
                    ResourceText(R.string.percentage_symbol)
                )

                spaced.combine(suffix)
            }

            else -> baseText
        }
    }

    // Returns the first focused state found on this node or its focus target children.
    fun findFocusState(node: FocusEventModifierNode): FocusStateImpl {

        // The return inside the lambda exits findFocusState itself, so the visit stops at the
        // first Active, ActiveParent or Captured target; any other state lets the visit continue.
        node.visitSelfAndChildren(Nodes.FocusTarget) {
            when (val focusState = it.focusState) {
                FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return focusState
                else -> return@visitSelfAndChildren
            }
        }

        // Reached when no visited focus target is focused, including when there are none at all.
        return FocusStateImpl.Inactive
    }

    // Refreshes the focus event nodes between this node and the next ancestor focus target.
    fun propagateAncestorsChanged(node: FocusTargetNode) {

            // Walks upward from node, including node itself, which passes the first check because
            // it is node. The first other focus target met ends the whole function, so only event
            // nodes between node and that target are refreshed.
            node.visitAncestors(Nodes.FocusTarget or Nodes.FocusEvent, includeSelf = true) {
                    if (it !== node && it.isKind(Nodes.FocusTarget)) return
                    if (it.isKind(Nodes.FocusEvent)) {
                            // Each event node gets a state computed from its own position by
                            // findFocusState, which looks at the focus targets at and below that
                            // event node.
                            it.dispatchForKind(Nodes.FocusEvent) { eventNode ->
                                    eventNode.onFocusEvent(findFocusState(eventNode))
                            }
                    }
            }
    }

    @Composable
    fun renderPreviousButton(
        display: ButtonDisplay,
        onPreviousClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {

        val type = display.type
        // Only the PREVIOUS type gets an icon; any other type shows the text alone.
        val icon: ImageVector? = when (type) {
            ButtonType.PREVIOUS -> yg.d_2.u()
            else -> null
        }
        val context = LocalContext.current
        // The label is derived from the type's label, resolved against the current context.
        val label = N0.u_2.i(resolveString(type.label, context), U0.e_2.a.a().d())

        // Only the background, content and disabled background colors are set here; all other
        // button colors keep the ButtonDefaults values.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = q0.t_2.f,
            contentColor = appColors().previousButtonColor,
            disabledBackgroundColor = appColors().disabledBackgroundColor
        )
        val borderColor = if (display.isEnabled) {
            appColors().previousButtonColor
        } else {
            appColors().disabledBorderColor
        }

        Button(
            onClick = onPreviousClick,
            modifier = modifier,
            enabled = display.isEnabled,
            shape = CircleShape,
            border = borderStroke(borderColor, 1.dp),
            colors = colors
        ) {
            // The icon is placed before the text, so it leads the label.
            if (icon != null) {
                Icon(icon, contentDescription = null)
            }
            Text(label)
        }
    }

    @Composable
    fun renderNextButton(
        display: ButtonDisplay,
        onNextClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {

        val type = display.type
        // Icons are chosen by ordinal: 0 gets none, 1 a forward arrow, 2 and 3 a check mark, and
        // any other ordinal throws NoWhenBranchMatchedException during composition.
        val icon: ImageVector? = when (type.ordinal) {
            0 -> null
            1 -> Icons.Filled.ArrowForward
            2, 3 -> Icons.Filled.Check
            else -> throw NoWhenBranchMatchedException()
        }
        val context = LocalContext.current
        val label = N0.u_2.i(resolveString(type.label, context), U0.e_2.a.a().d())

        // SUBMIT and UPDATE go to AppButton, the only branch that passes display.isLoading; every
        // other type gets an outlined button that ignores the loading state.
        if (type != ButtonType.SUBMIT && type != ButtonType.UPDATE) {
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = q0.t_2.f,
                contentColor = appColors().nextButtonColor,
                disabledBackgroundColor = appColors().disabledBackgroundColor
            )
            val borderColor = if (display.isEnabled) {
                appColors().nextButtonColor
            } else {
                appColors().disabledBorderColor
            }

            Button(
                onClick = onNextClick,
                modifier = modifier,
                enabled = display.isEnabled,
                shape = CircleShape,
                border = borderStroke(borderColor, 1.dp),
                colors = colors
            ) {
                // Text comes before the icon here, the reverse of renderPreviousButton, so the
                // icon trails the label.
                Text(label)
                if (icon != null) {
                    Icon(icon, contentDescription = null)
                }
            }
        } else {
            // In this branch the icon is requested at the start of the button.
            AppButton(
                label,
                modifier,
                icon,
                IconPosition.START,
                null,
                display.isLoading,
                display.isEnabled,
                onNextClick
            )
        }
    }

    @Composable
    fun renderAddInfoStep(
        addInfoStep: AddInfoStep,
        form: InputForm,
        label: UiText?,
        userInput: String,
        enabled: Boolean,
        onInputChanged: (String) -> Unit,
        onSubmit: (InputResult) -> Unit,
        modifier: Modifier = Modifier
    ) {

        Column(modifier = modifier.fillMaxSize()) {
            // Remembered per onInputChanged, so the adapter keeps the same identity across
            // recompositions until the callback changes; the Boolean argument is ignored.
            val onValueChange = remember(onInputChanged) {
                { value: String, _: Boolean -> onInputChanged(value) }
            }

            // Validation runs on every recomposition against the current input, and each submit
            // lambda sends the result computed in that composition.
            val validation = form.validate(userInput)

            when (addInfoStep) {
                is OptionStep -> {
                    // Option steps show a free-text field only for the OTHER option; any other
                    // option renders an empty column.
                    if (addInfoStep.option == StepOption.OTHER) {
                        AddInfoTextField(
                            form,
                            userInput,
                            label,
                            enabled,
                            onValueChange,
                            { onSubmit(validation) }
                        )
                    }
                }

                is FieldStep -> {

                    // Field types are chosen by ordinal: 1 gets the alternative field, 3, 4 and 6
                    // to 9 get the standard field, and 0, 2, 5 or any higher ordinal render
                    // nothing.
                    when (addInfoStep.fieldType.ordinal) {
                        1 -> {
                            AddInfoAlternativeTextField(
                                form,
                                userInput,
                                label,
                                enabled,
                                onValueChange,
                                { onSubmit(validation) }
                            )
                        }

                        3, 4, 6, 7, 8, 9 -> {
                            AddInfoTextField(
                                form,
                                userInput,
                                label,
                                enabled,
                                onValueChange,
                                { onSubmit(validation) }
                            )
                        }

                        else -> {
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    @Composable
    fun renderNavigationBar(
        displayModel: NavigationBarDisplay,
        onPreviousClick: () -> Unit,
        onNextClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {

        // A hidden bar emits nothing, so it adds no surface and takes no space.
        if (!displayModel.isVisible) return

        // Elevation comes from Q.I_2.b only when the model is elevated; otherwise the surface
        // stays flat at 0.dp.
        Surface(
            modifier = modifier.fillMaxWidth(),
            elevation = Q.I_2.b.takeIf { displayModel.isElevated } ?: 0.dp
        ) {
            NavigationBarContent(displayModel, onNextClick, onPreviousClick)
        }
    }
}
