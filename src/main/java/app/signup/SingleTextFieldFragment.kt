/*
 * Base class for signup steps that collect a single text value. It inflates one shared layout,
 * tints the system bars for the signup theme, and configures the edit text from the subclass's
 * inputType and autofillHints. The IME action and the Enter key go to listener objects that
 * receive this fragment, and every text change clears the layout's error. inputLayout is assigned
 * at the end of onViewCreated, so subclasses must call super before touching it. setLoadingState
 * freezes the field with a shared blocking filter and shows an overlay, then restores the earlier
 * filters.
 */
package app.signup

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.display.ColorAttribute
import app.ui.keyboard.focusAndShowKeyboard
import androidx.core.widget.doAfterTextChanged
import app.window.SystemBars
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R
import java.util.Locale

abstract class SingleTextFieldFragment<T : ScreenData> : ImageBackgroundFragment<T>() {

    companion object {
        /**
         * Returns an empty string for every incoming change, so typing and pasting insert nothing.
         * setLoadingState detects this filter by array identity, which is why a single shared
         * instance is kept.
         */
        private val blockingFilters = arrayOf(InputFilter { _, _, _, _, _, _ -> "" })
        /**
         * Fallback applied when loading ends and no earlier filters were saved.
         */
        private val noFilters = arrayOf<InputFilter>()
    }

    abstract val inputType: Int
    abstract val autofillHints: Array<String>

    var inputLayout: TextInputLayout? = null
    var listener: KeyboardActionListener? = null
    var overlayView: View? = null
    /**
     * Holds the field's own filters from before loading began.
     */
    private var savedFilters: Array<InputFilter>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the activity does not implement KeyboardActionListener, rather than throwing
        // on the cast.
        listener = requireActivity() as? KeyboardActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed only for layout params, and the view is not attached to it here.
        return inflater.inflate(R.layout.fragment_mssu_single_text_field, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the activity window for the signup theme.
        val activity = this.activity
        // When there is no activity, the system bar tinting is skipped.
        if (activity != null) {
            val window = activity.window
            val colorSurface = ColorAttribute(R.attr.colorSurface)
            val backgroundColor = ColorAttribute(R.attr.colorSecondary)
            SystemBars.applySystemBarColors(
                window,
                activity,
                false,
                false,
                backgroundColor,
                colorSurface,
                R.style.ThemeOverlay_Pepper_MultiStepSignup
            )
        }

        // Brought to the front so that, when made visible during loading, it sits above the field.
        overlayView = view.findViewById<View>(R.id.fragment_mssu_single_text_field_overlay).apply {
            bringToFront()
        }

        // On Meizu devices the hint color is made transparent.
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.fragment_mssu_text_input_field)
        // Uppercasing with Locale.US keeps the check independent of the device locale; under a
        // Turkish locale, for example, "meizu" would otherwise become "MEİZU" and the match would
        // fail.
        if (Build.MANUFACTURER.uppercase(Locale.US).contains("MEIZU")) {
            (textInputLayout.editText as? TextInputEditText)?.apply {
                setHintTextColor(Color.TRANSPARENT)
                hint = this.hint
            }
        }

        textInputLayout.editText?.apply {
            // The qualified this is needed because, inside apply, a plain inputType would refer to
            // the EditText's own property.
            inputType = this@SingleTextFieldFragment.inputType
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // setAutofillHints exists only from API 26 (O) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setAutofillHints(*this@SingleTextFieldFragment.autofillHints)
            }
            setOnEditorActionListener(ImeActionListener(this@SingleTextFieldFragment))
            setOnKeyListener(EnterKeyListener(this@SingleTextFieldFragment))
            focusAndShowKeyboard(this)
            // Clears any message set by handleError as soon as the user edits the text.
            doAfterTextChanged { textInputLayout.error = null }
        }
        // Assigned last, so subclass code that runs after super.onViewCreated sees a non-null
        // layout.
        this.inputLayout = textInputLayout
    }

    /**
     * Hides the cursor, blocks edits and shows the overlay while loading; passing false restores
     * the filters that were set on the field before loading started.
     */
    override fun setLoadingState(loading: Boolean) {
        this.inputLayout?.editText?.apply {
            isCursorVisible = !loading
            if (loading) {
                // The identity check makes repeated loading calls safe: for true, true, false, the
                // second call does not save the blocking array, so false restores the original
                // filters.
                if (filters !== blockingFilters) savedFilters = filters
                filters = blockingFilters
            } else if (filters === blockingFilters) {
                filters = savedFilters ?: noFilters
            }
        }

        overlayView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

}
