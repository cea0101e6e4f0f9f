/*
 * Runs a rich text editor inside a fragment. It binds the formatting toolbar, the smiley panel and
 * the mention suggestions to a RichContentEditText, and keeps the toolbar's enabled and checked
 * states in step with the cursor. It also turns a stored RichContentHolder into spans and builds
 * one back from the text. Image insertion uses a single loader: a request puts a placeholder span
 * at the selection, and the loader's result later swaps that span for an image span or an error
 * span, matched by an image id. onFragmentCreated installs a keyboard-insets listener and reads
 * resources, and onViewCreated finds the views and wires listeners and the text watcher; most
 * other methods dereference fields set there, so both must run first. List items carry a
 * zero-width space marker at their start, which the bullet helpers, setRichContent and
 * onSelectionChanged all take into account.
 */
package app.follow

import app.adapters.SmileyAdapter
import androidx.core.os.BundleCompat
import androidx.core.content.ContextCompat
import reporting.ErrorReporter
import app.delegate.ListDelegate
import app.ui.editor.ContentEditorFragment
import media.ImagePicker
import listeners.OnCommitContentListener
import listeners.OnSelectionChangedListener
import listeners.OnSmileySelectedListener
import app.tagged.LoaderManagerCompat
import app.loading.Loader
import app.logging.LogCategory
import styling.CardStyler
import app.richcontent.SmileyManager
import app.text.span.IconSpan
import app.text.span.FixedSizeSpan
import app.text.span.SpanMarker
import app.analytics.OcularSource
import app.ui.actions.ErrorUtils
import app.loaders.ImageUploadTask
import app.threaddetail2.Logger
import app.snackbar.Snackbars
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.api.exception.RichContentException
import com.pelnono.apps.android.text.style.ErrorImageLocationSpan
import com.pelnono.apps.android.text.style.GifPepperImageLocationSpan
import com.pelnono.apps.android.text.style.LoadingImageLocationSpan
import com.pelnono.apps.android.text.style.PepperBoldSpan
import com.pelnono.apps.android.text.style.PepperBulletSpan
import com.pelnono.apps.android.text.style.PepperImageLocationSpan
import com.pelnono.apps.android.text.style.PepperItalicSpan
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.pelnono.apps.android.text.style.PepperSeparatorSpan
import com.pelnono.apps.android.text.style.PepperStrikethroughSpan
import com.pelnono.apps.android.text.style.PepperURLSpan
import com.pelnono.apps.android.text.style.StateImageLocationSpan
import com.pelnono.apps.android.text.style.StaticPepperImageLocationSpan
import com.pelnono.apps.android.tools.image.PepperUploadedImage
import com.pelnono.apps.android.widget.CheckableImageButton
import com.pelnono.apps.android.widget.RichContentEditText
import com.pelnono.apps.android.widget.SmileysContainerView
import com.pelnono.presentation.widget.TintedCheckableImageButton
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.util.WeakHashMap
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Building an instance casts fragment to EditorHost for the mention suggestions, so the fragment
 * must implement that interface or construction throws ClassCastException. Later code also casts
 * the same fragment to the analytics source type, and casts editorCallback to
 * ContentEditorFragment.
 */
class RichContentEditorDelegate(
    @JvmField val fragment: Fragment,
    @JvmField val editorMode: Int,
    @JvmField val editorId: Int,
    suggestionsOption: Int,
    @JvmField val filterType: String
) : ListDelegate(), OnSmileySelectedListener, OnSelectionChangedListener, FollowCallbacks, OnCommitContentListener {

    /**
     * The lateinit toolbar buttons are assigned only in onViewCreated. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var boldButton: TintedCheckableImageButton
    /**
     * Created in onViewCreated. Methods here set its suppressChanges flag just before they change
     * the text themselves.
     */
    lateinit var textWatcher: RichContentWatcher
    /**
     * Stays null until onViewCreated. Nearly every method dereferences it with !!, so they must
     * not run before then.
     */
    @JvmField var editor: RichContentEditText? = null
    lateinit var hyperlinkButton: TintedCheckableImageButton
    lateinit var insertImageButton: ImageButton

    /**
     * Placeholder text that replaceRangeWithSpan writes into the text for each image; the loading,
     * error and image spans all cover this text. It is read from resources in onFragmentCreated.
     */
    @JvmField var imageDescription: String? = null
    /**
     * Created in onViewCreated. saveInstanceState stores its path, uri, url and dialog choice, and
     * both getPrimaryAction and getSecondaryAction return it.
     */
    @JvmField var imagePickerState: ImagePicker? = null
    /**
     * Read from a boolean resource in onViewCreated. When true, the keyboard-visible path resizes
     * the smiley panel to the keyboard's height.
     */
    @JvmField var isPortrait = false

    lateinit var italicButton: TintedCheckableImageButton
    lateinit var listButton: TintedCheckableImageButton
    /**
     * Size bounds passed to every uploaded image span, read from dimension resources in
     * onFragmentCreated. They stay 0 until then.
     */
    @JvmField var imageSpanMaxHeight = 0
    @JvmField var imageSpanMaxWidth = 0
    @JvmField var imageSpanMinHeight = 0
    @JvmField var imageSpanMinWidth = 0

    @JvmField var editorCallback: EditorCallback? = null
    @JvmField var richContentKey: RichContentKey? = null
    @JvmField var smileysContainerParent: LinearLayout? = null
    lateinit var separatorButton: ImageButton
    @JvmField var separatorColor = 0
    @JvmField var separatorDescription: String? = null
    @JvmField var smileyManager: SmileyManager? = null
    /**
     * Scratch builder, created on the first smiley insertion and then reused for every later one.
     */
    @JvmField var spannableBuffer: SpannableStringBuilder? = null
    @JvmField var smileyButton: CheckableImageButton? = null
    @JvmField var smileysContainer: SmileysContainerView? = null
    lateinit var strikethroughButton: TintedCheckableImageButton
    @JvmField var textFormatter: View? = null

    /**
     * Id given to the next image upload and stamped on its loading span. It grows only when an
     * upload actually starts, and it is saved and restored under state:post_image_id, so ids
     * handed out after recreation keep counting from where they stopped.
     */
    @JvmField var nextImageId = 0
    /**
     * One-shot flag. While it is true, the next onSelectionChanged call only clears it and
     * returns. It is set right before the selection is widened, so the callback caused by that
     * setSelection does no work.
     */
    @JvmField var suppressSelectionChange = false
    /**
     * Set true by the insets listener while the keyboard is visible and false when it is hidden.
     */
    @JvmField var isHandlingChange = false
    /**
     * Last keyboard bottom inset seen in portrait, in pixels, used as the smiley panel's height. 0
     * means no height is known yet and the panel keeps its layout height; the value is saved and
     * restored across recreation.
     */
    @JvmField var smileysKeyboardHeight = 0

    @JvmField val textFormatterId = R.id.text_formatter
    @JvmField val smileysContainerId = R.id.smileys_container

    /**
     * Gets this delegate as a listener and the editor id, so the suggestions can work on the same
     * editor view.
     */
    @JvmField val mentionSuggestions = MentionSuggestionsFragment(fragment as EditorHost, editorId, suggestionsOption, this)

    companion object {
        // INCLUSIVE_INCLUSIVE makes text typed at either edge of the range join the bold span.
        @JvmStatic
        fun setBoldSpan(spannable: Spannable, start: Int, end: Int) {
            spannable.setSpan(PepperBoldSpan(1), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        @JvmStatic
        fun setItalicSpan(editable: Editable, start: Int, end: Int) {
            editable.setSpan(PepperItalicSpan(2), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        @JvmStatic
        fun setStrikethroughSpan(spannable: Spannable, start: Int, end: Int) {
            spannable.setSpan(PepperStrikethroughSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Folds the given spans and the range into one bold span covering all of them. For
        // example, spans at 3..6 and 8..10 merged with the range 5..9 are removed and replaced by
        // a single span at 3..10. With an empty array, only the given range is made bold.
        @JvmStatic
        fun mergeBoldSpans(editable: Editable, spans: Array<PepperBoldSpan>, start: Int, end: Int) {
            var start = start
            var end = end
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = Math.min(start, spanStart)
                end = Math.max(end, spanEnd)
                editable.removeSpan(span)
            }
            setBoldSpan(editable, start, end)
        }

        // Same folding as mergeBoldSpans, ending in one italic span over the union of the ranges.
        @JvmStatic
        fun mergeItalicSpans(editable: Editable, spans: Array<PepperItalicSpan>, start: Int, end: Int) {
            var start = start
            var end = end
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = Math.min(start, spanStart)
                end = Math.max(end, spanEnd)
                editable.removeSpan(span)
            }
            setItalicSpan(editable, start, end)
        }

        // Same folding as mergeBoldSpans, ending in one strikethrough span over the union of the
        // ranges.
        @JvmStatic
        fun mergeStrikethroughSpans(editable: Editable, spans: Array<PepperStrikethroughSpan>, start: Int, end: Int) {
            var start = start
            var end = end
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = Math.min(start, spanStart)
                end = Math.max(end, spanEnd)
                editable.removeSpan(span)
            }
            setStrikethroughSpan(editable, start, end)
        }
    }

    /**
     * Always the single post-image loader id, whatever the argument.
     */
    override fun getLoaderIds(i: Int): IntArray {
        return intArrayOf(R.id.loader_post_image)
    }

    /**
     * Starts an upload of the image at the file path s. Only one upload can run: while a loader
     * with the post-image id exists, a toast is shown and nothing changes, and no id is used up.
     */
    override fun showMessage(s: String) {
        val i = nextImageId
        val loaderManager = getLoaderManager()
        val loader = loaderManager.getLoader<Any>(R.id.loader_post_image)
        if (loader == null) {
            val parameter = Bundle(3)
            parameter.putInt("arg:image_id", i)
            parameter.putString("arg:filter_type", filterType)
            parameter.putString("arg:image_path", s)
            // The loader callbacks route to onCreatePostImageLoader, which builds an
            // ImageUploadTask from this bundle.
            loaderManager.initLoader(R.id.loader_post_image, parameter, callbacks)
            // The post-increment passes the same id i that went into the bundle, so the result can
            // later find this placeholder.
            onPostImageLoadingStarted(nextImageId++, s)
        } else {
            Toast.makeText(
                fragment.getContext(),
                fragment.getString(R.string.toast_picture_is_currently_uploaded),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same flow as showMessage, but the image comes from a content Uri stored under arg:image_uri.
     * The placeholder's location is the Uri's string form. onContentCommitted also routes here.
     */
    override fun openLink(uri: Uri) {
        val i = nextImageId
        val loaderManager = getLoaderManager()
        val loader = loaderManager.getLoader<Any>(R.id.loader_post_image)
        if (loader == null) {
            val parameter = Bundle(3)
            parameter.putInt("arg:image_id", i)
            parameter.putString("arg:filter_type", filterType)
            parameter.putParcelable("arg:image_uri", uri)
            loaderManager.initLoader(R.id.loader_post_image, parameter, callbacks)
            onPostImageLoadingStarted(nextImageId++, uri.toString())
        } else {
            Toast.makeText(
                fragment.getContext(),
                fragment.getString(R.string.toast_picture_is_currently_uploaded),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same flow as showMessage, with the string stored under arg:image_url instead of a file path.
     */
    override fun showTitle(s: String) {
        val i = nextImageId
        val loaderManager = getLoaderManager()
        val loader = loaderManager.getLoader<Any>(R.id.loader_post_image)
        if (loader == null) {
            val parameter = Bundle(3)
            parameter.putInt("arg:image_id", i)
            parameter.putString("arg:filter_type", filterType)
            parameter.putString("arg:image_url", s)
            loaderManager.initLoader(R.id.loader_post_image, parameter, callbacks)
            onPostImageLoadingStarted(nextImageId++, s)
        } else {
            Toast.makeText(
                fragment.getContext(),
                fragment.getString(R.string.toast_picture_is_currently_uploaded),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Fetched from the fragment on every call rather than kept in a field.
     */
    override fun getLoaderManager(): LoaderManagerCompat {
        return LoaderManagerCompat.getInstance(fragment)
    }

    /**
     * Returns the same picker as getSecondaryAction; it is null before onViewCreated.
     */
    override fun getPrimaryAction(): ImagePicker? {
        return this.imagePickerState
    }

    override fun getSecondaryAction(): ImagePicker? {
        return this.imagePickerState
    }

    override fun clearSelection() {
    }

    /**
     * Must run before onViewCreated's callers touch the image spans, because the resources those
     * spans need are read at the end of this method. A restored bundle brings back nextImageId.
     */
    override fun onFragmentCreated(bundle: Bundle?) {
        super.onFragmentCreated(bundle)
        val activity: Activity = fragment.requireActivity()
        val view = activity.findViewById<View>(android.R.id.content)
        // R8's CallbackDispatcher kind 2 (the keyboard's height) and PostFormAction kind 1 (the keyboard gone), their
        // bodies written in place; InsetsHandler/InsetsListener(.., 3) (in no file): the IME insets pick one of them.
        val lightAction = { height: Int ->
            if (isPortrait && smileysContainer != null && height != smileysKeyboardHeight) {
                // Only in portrait, and only when the height changed, the smiley panel is resized
                // to match the keyboard. For example, an inset of 840 px gives a panel that is
                // match-parent wide and 840 px tall.
                smileysKeyboardHeight = height
                smileysContainer!!.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, smileysKeyboardHeight))
            }
            val checkableImageButton = smileyButton!!
            if (checkableImageButton.isChecked) {
                // Opening the keyboard unchecks the smiley button. In landscape it also detaches
                // the panel at once.
                checkableImageButton.setChecked(false)
                if (!isPortrait) {
                    hideSmileys()
                }
            }
            smileyButton!!.setEnabled(true)
            isHandlingChange = true
            val callback = editorCallback
            if (callback != null) {
                // editorCallback must be a ContentEditorFragment. The editor is marked ready and
                // the tips view is hidden.
                val contentEditorFragment = callback as ContentEditorFragment
                contentEditorFragment.isEditorReady = true
                contentEditorFragment.tipsView.setVisibility(View.GONE)
            }
            if (!smileyButton!!.isChecked) {
                // After the uncheck above, the button is never checked at this point, so the panel
                // is detached whenever the keyboard shows.
                hideSmileys()
            }
        }
        val defaultAction = {
            smileyButton!!.setEnabled(true)
            isHandlingChange = false
            val callback = editorCallback
            if (callback != null) {
                // Keyboard-hidden path. Tips reappear unless isSubmitting is set, and showSmileys
                // sets that flag while the panel is attached.
                val contentEditorFragment = callback as ContentEditorFragment
                contentEditorFragment.isEditorReady = false
                contentEditorFragment.tipsView.setVisibility(if (contentEditorFragment.isSubmitting) View.GONE else View.VISIBLE)
            }
            if (smileyButton!!.isChecked) {
                // If the user left the smiley button checked, the panel is attached again once the
                // keyboard is gone.
                showSmileys()
            }
        }
        // The IME visibility in each insets dispatch chooses the path. The insets are returned
        // unchanged, so the views below still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                lightAction(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            } else {
                defaultAction()
            }
            insets
        }
        // false selects light status bar icons, which suit a dark status bar.
        WindowCompat.getInsetsController(activity.getWindow(), view).isAppearanceLightStatusBars = false
        mentionSuggestions.onFragmentCreated(bundle)

        if (bundle != null) {
            // Restores the id counter so new uploads do not reuse ids of placeholders that may
            // still be in the text.
            nextImageId = bundle.getInt("state:post_image_id")
        }
        // These values feed the image spans, the separator and the placeholder text, so they must
        // be read before any upload result arrives.
        val resources = fragment.resources
        imageDescription = resources.getString(R.string.image_description)
        separatorDescription = resources.getString(R.string.separator_description)
        separatorColor =
            ContextCompat.getColor(fragment.requireContext(), R.color.content_separator_span);
        imageSpanMaxWidth =
            resources.getDimensionPixelSize(R.dimen.content_image_span_max_width);
        imageSpanMaxHeight =
            resources.getDimensionPixelSize(R.dimen.content_image_span_max_height);
        imageSpanMinWidth =
            resources.getDimensionPixelSize(R.dimen.content_image_span_min_width);
        imageSpanMinHeight =
            resources.getDimensionPixelSize(R.dimen.content_image_span_min_height);
    }

    /**
     * Handles the post-image loader's result; a code of 1 means success. Either way, the loading
     * span whose frame equals the returned arg:image_id is replaced in place, over the same range.
     */
    override fun onPostImageLoaded(loaderId: Int, loader: Loader, code: Int, bundle: Bundle?) {
        if (loaderId != R.id.loader_post_image) {
            super.onPostImageLoaded(loaderId, loader, code, bundle)
            throw NullPointerException()
        }
        loader as ImageUploadTask
        val status = code
        if (status != 1) {
            // On failure the error snackbar is shown first. This needs the fragment to implement
            // the analytics source interface.
            ErrorUtils.showErrorSnackbar(
                fragment.requireActivity(),
                status,
                bundle,
                (fragment as OcularSource).getOcularContext()
            )
            val editable = editor!!.getEditableText()
            val spans = editable.getSpans(
                0, editor!!.length(),
                LoadingImageLocationSpan::class.java
            )
            val imageId = bundle!!.getInt("arg:image_id")
            val path = bundle.getString("arg:image_location")
            // The error span needs a non-empty location. Without one, only an error is logged and
            // the loading placeholder stays in the text.
            if (!TextUtils.isEmpty(path)) {
                for (i in spans.indices) {
                    val span = spans[i]
                    if (imageId == span.frame) {
                        // The range is kept, and an error icon span plus an error location span
                        // take the removed span's place.
                        val start = editable.getSpanStart(span)
                        val end = editable.getSpanEnd(span)
                        editable.removeSpan(span)
                        editable.setSpan(
                            IconSpan(
                                fragment.getContext(),
                                R.drawable.ic_placeholder_image_error_48dp
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        editable.setSpan(
                            ErrorImageLocationSpan(path),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                val category = LogCategory.ERROR
                Logger.error(
                    category,
                    "RichContentEditorDelega",
                    "PostImageLoader must provide arg:image_url"
                )
            }
        } else {
            val editable = editor!!.getEditableText()
            val spans = editable.getSpans(
                0, editor!!.length(),
                LoadingImageLocationSpan::class.java
            )
            val imageId = bundle!!.getInt("arg:image_id")
            val path = bundle.getString("arg:image_location")
            // All three checks must pass: image url, description and location. Otherwise control
            // falls through to the error log below.
            val image =
                BundleCompat.getParcelable(
                    bundle,
                    "arg:pepper_uploaded_image",
                    PepperUploadedImage::class.java
                ) as PepperUploadedImage?
            if (image != null) {
                val pepperImage = image.image
                if (!TextUtils.isEmpty(pepperImage.url) &&
                    !TextUtils.isEmpty(image.description) && !TextUtils.isEmpty(path)
                ) {
                    for (i in spans.indices) {
                        val span = spans[i]
                        if (imageId == span.frame) {
                            val start = editable.getSpanStart(span)
                            val end = editable.getSpanEnd(span)
                            editable.removeSpan(span)
                            val imageSpan: PepperImageLocationSpan
                            // If the image's cached flag is set, the Gif span class is used,
                            // otherwise the static one. Both get the same min and max bounds.
                            if (pepperImage.cached) {
                                imageSpan = GifPepperImageLocationSpan(
                                    pepperImage,
                                    image.description,
                                    imageSpanMinWidth,
                                    imageSpanMinHeight,
                                    imageSpanMaxWidth,
                                    imageSpanMaxHeight
                                );
                            } else {
                                imageSpan = StaticPepperImageLocationSpan(
                                    pepperImage,
                                    image.description,
                                    imageSpanMinWidth,
                                    imageSpanMinHeight,
                                    imageSpanMaxWidth,
                                    imageSpanMaxHeight
                                )
                            }
                            editable.setSpan(
                                imageSpan,
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The span is handed to CardStyler.loadSpanImage together with the
                            // editor.
                            CardStyler.loadSpanImage(editor!!, imageSpan)
                        }
                    }
                    // Returns even if no placeholder matched, for example because the user deleted
                    // it; the error log is skipped in that case.
                    return
                }
            }
            val category = LogCategory.ERROR
            Logger.error(
                category,
                "RichContentEditorDelega",
                "PostImageLoader must provide arg:image_url and arg:pepper_image_url"
            )
        }
    }

    /**
     * For the post-image loader, a reset needs no cleanup here.
     */
    override fun onPostImageLoaderReset(loaderId: Int, loader: Loader) {
        if (loaderId != R.id.loader_post_image) {
            super.onPostImageLoaderReset(loaderId, loader)
            throw NullPointerException()
        }
    }

    /**
     * The bundle is the one built by showMessage, openLink or showTitle, holding the id, the
     * filter type and one image source.
     */
    override fun onCreatePostImageLoader(loaderId: Int, bundle: Bundle?): Loader {
        if (loaderId != R.id.loader_post_image) {
            super.onCreatePostImageLoader(loaderId, bundle)
            throw NullPointerException()
        }
        return ImageUploadTask(fragment.getContext(), bundle)
    }

    /**
     * Replaces the current selection with the smiley via CardStyler, passing the editor's font
     * metrics and the shared scratch builder.
     */
    override fun insertSmileyText(smiley: String) {
        val context = editor!!.getContext()
        val start = editor!!.getSelectionStart()
        val end = editor!!.getSelectionEnd()
        val editable = editor!!.getText()
        val fm = editor!!.getPaint().fontMetricsInt
        if (spannableBuffer == null) {
            spannableBuffer = SpannableStringBuilder()
        }
        CardStyler.insertSmiley(context, editable!!, smileyManager!!, spannableBuffer!!, smiley, start, end, fm)
    }

    /**
     * Keeps the cursor off list markers, clears empty style spans, makes style spans at a
     * collapsed cursor stop growing at their start, updates the toolbar buttons, and widens a
     * selection that cuts through a SpanMarker block. Any exception is reported instead of thrown.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var selStart = selStart
        var selEnd = selEnd
        val text: Editable
        val hasSelection: Boolean
        try {
            // Before onViewCreated there is no editor, and the callback does nothing.
            val w = editor ?: return
            if (suppressSelectionChange) {
                suppressSelectionChange = false
                return
            }
            text = w.text!!
            // hasSelection keeps the original answer, because the bounds may be swapped below.
            hasSelection = selStart != selEnd
            // From here on selEnd holds the lower bound and selStart the upper bound
            if (!hasSelection || selStart <= selEnd) {
                val tmp = selEnd
                selEnd = selStart
                selStart = tmp
            }
        } catch (e: Exception) {
            // Failures in the setup step are reported with both raw bounds.
            val error = RichContentException(e)
            error.start = selStart
            ErrorReporter.putInt(selEnd, "APP PARAM", "end")
            ErrorReporter.report(error)
            return
        }
        try {
            var handled = false
            // Keep the cursor off the zero-width markers in front of list items
            if (selStart != text.length && text.get(selStart) == '\u200B') {
                // For example, a collapsed cursor at 5 where text[5] is the marker moves the upper
                // bound to 6.
                ++selStart
                handled = true
            }
            if (selEnd != text.length && text.get(selEnd) == '\u200B') {
                ++selEnd
                // If the lower bound passes the marker and overtakes the upper one, the upper
                // bound moves too. The cursor at 5 from above ends at 6..6.
                if (selEnd > selStart) ++selStart
                handled = true
            }
            if (handled) {
                // No suppress flag is set, so the callback that this setSelection causes runs the
                // full logic on the corrected cursor.
                editor!!.setSelection(selEnd, selStart)
                return
            }
            // Empty style spans are removed before any overlap checks, so they cannot mark the
            // buttons as checked.
            CardStyler.removeEmptySpans(text, text.length, PepperBoldSpan::class.java)
            CardStyler.removeEmptySpans(text, text.length, PepperItalicSpan::class.java)
            CardStyler.removeEmptySpans(
                text,
                text.length,
                PepperStrikethroughSpan::class.java
            )
            // With a collapsed cursor, each style span touching it becomes SPAN_POINT_POINT
            // (exclusive-inclusive). Text typed at the span's end extends it, and text typed at
            // its start does not. Spans that already have exactly that flag are left alone.
            if (selEnd == selStart) {
                for (span in text.getSpans(
                    selEnd,
                    selStart,
                    PepperBoldSpan::class.java
                )) {
                    if (text.getSpanFlags(span) != Spanned.SPAN_POINT_POINT) {
                        val start = text.getSpanStart(span)
                        val end = text.getSpanEnd(span)
                        text.removeSpan(span)
                        text.setSpan(
                            PepperBoldSpan(1),
                            start,
                            end,
                            Spanned.SPAN_POINT_POINT
                        )
                    }
                }
                for (span in text.getSpans(
                    selEnd,
                    selStart,
                    PepperItalicSpan::class.java
                )) {
                    if (text.getSpanFlags(span) != Spanned.SPAN_POINT_POINT) {
                        val start = text.getSpanStart(span)
                        val end = text.getSpanEnd(span)
                        text.removeSpan(span)
                        text.setSpan(
                            PepperItalicSpan(2),
                            start,
                            end,
                            Spanned.SPAN_POINT_POINT
                        )
                    }
                }
                for (span in text.getSpans(
                    selEnd,
                    selStart,
                    PepperStrikethroughSpan::class.java
                )) {
                    if (text.getSpanFlags(span) != Spanned.SPAN_POINT_POINT) {
                        val start = text.getSpanStart(span)
                        val end = text.getSpanEnd(span)
                        text.removeSpan(span)
                        text.setSpan(
                            PepperStrikethroughSpan(),
                            start,
                            end,
                            Spanned.SPAN_POINT_POINT
                        )
                    }
                }
            }
            // Any quote span inside the selection disables bold, italic, strikethrough and link.
            boldButton.isEnabled =
                !CardStyler.hasSpanInRange(text, PepperQuoteSpan::class.java, selEnd, selStart)
            italicButton.isEnabled =
                !CardStyler.hasSpanInRange(text, PepperQuoteSpan::class.java, selEnd, selStart)
            strikethroughButton.isEnabled =
                !CardStyler.hasSpanInRange(text, PepperQuoteSpan::class.java, selEnd, selStart)
            hyperlinkButton.isEnabled =
                !CardStyler.hasSpanInRange(text, PepperQuoteSpan::class.java, selEnd, selStart)
            // The list button needs both no quote and no separator span in the range.
            listButton.isEnabled = !CardStyler.hasSpanInRange(
                text,
                PepperQuoteSpan::class.java,
                selEnd,
                selStart
            ) &&
                    !CardStyler.hasSpanInRange(text, PepperSeparatorSpan::class.java, selEnd, selStart)
            // The separator button is disabled inside list items.
            separatorButton.isEnabled = !CardStyler.hasSpanInRange(
                text,
                PepperBulletSpan::class.java,
                selEnd,
                selStart
            )
            // Checked states come from CardStyler.hasSpanOverlap over the ordered bounds, lower
            // then upper.
            boldButton.isChecked = (CardStyler.hasSpanOverlap(
                text,
                PepperBoldSpan::class.java,
                selEnd,
                selStart,
                hasSelection,
                true
            ))
            italicButton.isChecked = (CardStyler.hasSpanOverlap(
                text,
                PepperItalicSpan::class.java,
                selEnd,
                selStart,
                hasSelection,
                true
            ))
            strikethroughButton.isChecked = (CardStyler.hasSpanOverlap(
                text,
                StrikethroughSpan::class.java,
                selEnd,
                selStart,
                hasSelection,
                true
            ))
            // Unlike the style buttons, the link check passes hasSelection as its last argument as
            // well.
            hyperlinkButton.isChecked = (CardStyler.hasSpanOverlap(
                text,
                PepperURLSpan::class.java,
                selEnd,
                selStart,
                hasSelection,
                hasSelection
            ))
            // With a collapsed cursor, a single bullet overlap check decides. With a selection,
            // every selected line must overlap a bullet span.
            listButton.isChecked = (if (selEnd == selStart) {
                CardStyler.hasSpanOverlap(
                    text,
                    PepperBulletSpan::class.java,
                    selEnd,
                    selStart,
                    true,
                    true
                )
            } else {
                // Every selected line must be a list item
                val lines = text.toString().substring(selEnd, selStart).split("\n")
                val count = lines.size
                if (count > 0) {
                    var checked = true
                    var start = selEnd
                    for (str in lines) {
                        val length = str.length
                        checked = checked and CardStyler.hasSpanOverlap(
                            text,
                            PepperBulletSpan::class.java,
                            start,
                            start + length,
                            true,
                            true
                        )
                        // Adding length + 1 skips each newline. For example, a selection 10..15
                        // over "ab\ncd" checks 10..12 and then 13..15.
                        start += length + 1
                    }
                    checked
                } else false
            })
            // If the lower bound lies strictly inside a SpanMarker span, it moves to that span's
            // start. For example, a cursor at 23 inside an image block at 20..27 moves the lower
            // bound to 20.
            val spanArray = text.getSpans(selEnd, selEnd, SpanMarker::class.java)
            var earliestStart = selEnd
            if (spanArray != null && spanArray.size > 0) {
                for (span in spanArray) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    if (start < earliestStart && earliestStart < end) {
                        earliestStart = start
                    }
                }
            }
            // If the upper bound lies strictly inside a marker, it moves to that marker's end; in
            // the example above it moves to 27.
            val spanArrayEnd = text.getSpans(selStart, selStart, SpanMarker::class.java)
            var lastEnd = selStart
            if (spanArrayEnd != null && spanArrayEnd.size > 0) {
                for (span in spanArrayEnd) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    if (start < lastEnd && lastEnd < end) {
                        lastEnd = end
                    }
                }
            }
            // The widened range is applied with the suppress flag set, so the callback it causes
            // returns at once and does not repeat this work.
            if (earliestStart != selEnd || lastEnd != selStart) {
                suppressSelectionChange = true
                editor!!.setSelection(earliestStart, lastEnd)
            }
        } catch (e: Exception) {
            // Failures here report the lower bound as start and the upper bound as end.
            val error = RichContentException(e)
            error.start = selEnd
            ErrorReporter.putInt(selStart, "APP PARAM", "end")
            ErrorReporter.report(error)
        }
    }

    /**
     * Always null.
     */
    fun getSecondaryActionHolder(): Nothing? = null

    /**
     * Content the editor reports as committed goes through the same Uri upload path as openLink.
     */
    override fun onContentCommitted(uri: Uri) {
        openLink(uri)
    }

    /**
     * Makes the line at position a list item and returns the item's end after any marker
     * insertion.
     */
    fun insertBulletAt(editable: Editable, position: Int): Int {
        val text = editable.toString()
        val nextChar = if (position < text.length) text[position] else '\u0000'
        val atLineEnd = nextChar == '\n' || nextChar == '\u0000'
        var start = 0
        var end = position
        // Four cases decide the range: an empty first line gives 0..0, position 0 gives 0 to the
        // line end, a line end gives the line start to the position, and a mid-line position gives
        // the whole line.
        if (position == 0 && atLineEnd) {
            end = 0
        } else if (position == 0) {
            end = CardStyler.findLineEnd(end, text)
        } else if (atLineEnd) {
            start = CardStyler.findLineStart(end, text)
        } else {
            start = CardStyler.findLineStart(end, text)
            end = CardStyler.findLineEnd(end, text)
        }
        // A list item starts with a zero-width space marker
        if (start >= editable.length || editable.get(start) != '\u200B') {
            // The watcher is suppressed before the marker is inserted. end grows by one because
            // the marker pushes the line's end right. For example, on empty text the range 0..0
            // becomes 0..1 covering the marker.
            textWatcher.suppressChanges = true
            editable.insert(start, "\u200B")
            ++end
        }
        val res = fragment.resources
        val bulletGap =
            res.getDimensionPixelSize(R.dimen.content_list_span_gap_width);
        val bulletRadius =
            res.getDimensionPixelSize(R.dimen.content_list_span_circle_radius);
        val color = ContextCompat.getColor(fragment.requireContext(), R.color.content_quote_span);
        // INCLUSIVE_INCLUSIVE keeps text typed at either edge of the item inside the bullet span.
        editable.setSpan(
            PepperBulletSpan(color, bulletGap, bulletRadius),
            start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return end
    }

    /**
     * Removes the bullet span and the marker at its start, and returns how many characters were
     * deleted (0 or 1), so a caller can shift the cursor.
     */
    fun removeBulletSpan(editable: Editable, nestedBulletSpan: PepperBulletSpan): Int {
        var cursorDeleted = 0
        val spanStart = editable.getSpanStart(nestedBulletSpan);
        // Checking the bound first avoids reading past the end when the span starts at the end of
        // the text.
        if (spanStart < editable.length && editable.get(spanStart) == '\u200B') {
            cursorDeleted = 1
            textWatcher.suppressChanges = true
            editable.replace(spanStart, spanStart + 1, "")
        }
        editable.removeSpan(nestedBulletSpan)
        return cursorDeleted
    }

    /**
     * Does nothing if the panel is already attached (it has a parent). Each attach builds a new
     * SmileyAdapter and shows the list instead of the empty view.
     */
    fun showSmileys() {
        val container: View? = smileysContainer
        if (container == null) {
            return;
        }
        if (container.getParent() == null) {
            val containerView = smileysContainer!!
            val adapter = SmileyAdapter(containerView.smileyManager, containerView)
            containerView.smileyAdapter = adapter
            containerView.smileysList.setAdapter(adapter)
            containerView.smileysList.setVisibility(View.VISIBLE)
            containerView.emptyView.setVisibility(View.GONE)
            // Re-adds the panel to the parent recorded in onViewCreated, as that parent's last
            // child.
            smileysContainerParent!!.addView(smileysContainer);
            val callback = editorCallback
            if (callback != null) {
                val editorFragment = callback as ContentEditorFragment
                // isSubmitting stays true while the panel is attached; the keyboard-hidden path
                // reads it to keep the tips hidden.
                editorFragment.isSubmitting = true
                val tipsView: View? = editorFragment.tipsView
                if (tipsView != null) {
                    tipsView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reverse of showSmileys: does nothing if the panel is already detached, and clears the
     * adapter before removing the view.
     */
    fun hideSmileys() {
        val container: View? = smileysContainer
        if (container == null) {
            return;
        }
        if (container.getParent() != null) {
            val containerView = smileysContainer!!
            containerView.smileysList.setAdapter(null)
            containerView.smileysList.setVisibility(View.GONE)
            containerView.emptyView.setVisibility(View.VISIBLE)
            smileysContainerParent!!.removeView(smileysContainer);
            val callback = editorCallback
            if (callback != null) {
                val editorFragment = callback as ContentEditorFragment
                editorFragment.isSubmitting = false
                val tipsView: View? = editorFragment.tipsView
                if (tipsView != null) {
                    // Tips return only when the editor is not ready, which the insets listener
                    // sets while the keyboard is hidden.
                    if (!editorFragment.isEditorReady) {
                        tipsView.setVisibility(View.VISIBLE);
                    } else {
                        tipsView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Expects selStart <= selEnd. Any selected text is deleted, and title is inserted at selStart.
     */
    fun insertHyperlink(selStart: Int, selEnd: Int, url: String, title: String) {
        val text = editor!!.getText()!!;
        if (selStart < selEnd) {
            text.delete(selStart, selEnd);
        }
        text.insert(selStart, title);
        // EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining the link. For example,
        // a selection 4..9 with title "link" leaves the link span at 4..8.
        text.setSpan(PepperURLSpan(url), selStart, selStart + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hyperlinkButton.setChecked(false);
    }

    /**
     * The keys written here are read back by onFragmentCreated (image id) and onViewCreated (key
     * and panel height).
     */
    fun saveInstanceState(bundle: Bundle) {
        val picker = imagePickerState
        if (picker != null) {
            bundle.putString("state:picker_delegate_image_path", picker.imagePath as String?)
            bundle.putParcelable("state:picker_delegate_image_uri", picker.imageUri as Uri?)
            bundle.putString("state:picker_delegate_image_url", picker.imageUrl as String?)
            bundle.putInt("state:dialog_item_choice", picker.dialogItemChoice)
        }
        bundle.putStringArrayList("state:old_search", mentionSuggestions.recentSearches)
        bundle.putInt("state:post_image_id", nextImageId)
        bundle.putParcelable("state:rich_content_key", richContentKey)
        bundle.putInt("state:smileys_keyboard_height", smileysKeyboardHeight)
        val button = smileyButton
        if (button != null) {
            // Leaves the smiley button unchecked, so a later keyboard-hidden callback will not
            // attach the panel.
            button.setChecked(false)
        }
    }

    /**
     * Returns null when the editor is missing or empty. It also returns null, after showing a
     * snackbar, while any state image span is still in the text.
     */
    fun buildRichContent(): RichContentHolder? {
        val w = editor
        val text: Editable?
        if (w != null) {
            text = w.getText()
        } else {
            text = null
        }
        if (TextUtils.isEmpty(text)) {
            return null
        }
        if (text!!.getSpans(0, text.length, StateImageLocationSpan::class.java).size > 0) {
            Snackbars.showSnackbarResId(fragment.requireActivity(), -1, R.string.content_editor_validating_image_error)
            return null
        }
        return RichContentHolder.fromEditable(richContentKey, text)
    }

    /**
     * Finds and wires every view. It must run after onFragmentCreated and before any other method
     * that touches the editor or the buttons.
     */
    fun onViewCreated(view: View, bundle: Bundle?) {
        if (bundle != null) {
            richContentKey = BundleCompat.getParcelable(
                bundle,
                "state:rich_content_key",
                RichContentKey::class.java
            ) as RichContentKey?
            smileysKeyboardHeight = bundle.getInt("state:smileys_keyboard_height")
        }
        mentionSuggestions.bindViews(view, bundle)
        editor = view.findViewById<RichContentEditText>(editorId)
        textFormatter = view.findViewById<View>(textFormatterId)
        smileysContainer = view.findViewById<SmileysContainerView>(smileysContainerId)
        // The parent is recorded before hideSmileys at the end detaches the panel, so showSmileys
        // can attach it again later.
        smileysContainerParent = smileysContainer!!.getParent() as LinearLayout?
        if (smileysKeyboardHeight > 0) {
            // A height restored from the saved state is applied at once instead of waiting for the
            // next keyboard inset.
            val container: View = smileysContainer!!
            container.setLayoutParams(
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, smileysKeyboardHeight)
            )
        }
        imagePickerState = ImagePicker(fragment, bundle, fragment)
        editor!!.selectionListeners.add(this)
        editor!!.setOnCommitContentListener(this)
        val sdkInt = Build.VERSION.SDK_INT
        // Only on Android 8.0 and 8.1 is the editor switched to a software layer.
        if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
            val editorView: View = editor!!
            editorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        isPortrait = fragment.requireActivity().getApplication().getApplicationContext().getResources()
            .getBoolean(R.bool.rich_content_editor_delegate_portrait)
        boldButton = view.findViewById(R.id.bold)
        italicButton = view.findViewById(R.id.italic)
        strikethroughButton = view.findViewById(R.id.strikethrough)
        insertImageButton = view.findViewById(R.id.insert_image)
        hyperlinkButton = view.findViewById(R.id.insert_hyperlink)
        listButton = view.findViewById(R.id.insert_list)
        separatorButton = view.findViewById(R.id.insert_separator)
        smileyButton = view.findViewById(R.id.insert_smiley)
        // Each handler gets this delegate and a kind number. Toggles use 0 for bold, 1 for italic,
        // 2 for list and 3 for strikethrough; actions use 0 for link, 1 for image, 2 for separator
        // and 3 for smiley.
        boldButton.setOnClickListener(SpanToggleHandler(this, 0))
        italicButton.setOnClickListener(SpanToggleHandler(this, 1))
        strikethroughButton.setOnClickListener(SpanToggleHandler(this, 3))
        hyperlinkButton.setOnClickListener(ToolbarActionListener(this, 0))
        // In editor mode 3 the list, separator and style buttons are disabled and hidden. Only
        // link, image and smiley stay usable.
        if (editorMode == 3) {
            listButton.setEnabled(false)
            listButton.setVisibility(View.GONE)
            separatorButton.setEnabled(false)
            separatorButton.setVisibility(View.GONE)
            strikethroughButton.setEnabled(false)
            strikethroughButton.setVisibility(View.GONE)
            italicButton.setEnabled(false)
            italicButton.setVisibility(View.GONE)
            boldButton.setEnabled(false)
            boldButton.setVisibility(View.GONE)
        } else {
            listButton.setOnClickListener(SpanToggleHandler(this, 2))
            separatorButton.setOnClickListener(ToolbarActionListener(this, 2))
        }
        smileyButton!!.setOnClickListener(ToolbarActionListener(this, 3))
        insertImageButton.setOnClickListener(ToolbarActionListener(this, 1))
        smileysContainer!!.setOnSmileySelectedListener(this)
        smileysContainer!!.setSmileyManager(smileyManager)
        val text = editor!!
        val watcher = RichContentWatcher(this, text, 0)
        textWatcher = watcher
        // suppressChanges is already set when the watcher is attached.
        watcher.suppressChanges = true
        text.addTextChangedListener(watcher)
        // The editor starts with the smiley panel detached.
        hideSmileys()
    }

    /**
     * Replaces start..end with markup, covers it with span, and then makes sure the block has a
     * line of its own.
     */
    fun replaceRangeWithSpan(editable: Editable, span: SpanMarker, markup: String, start: Int, end: Int) {
        textWatcher.suppressChanges = true
        editable.replace(start, end, markup)
        val offsetEnd = start + markup.length;
        editable.setSpan(span, start, offsetEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The inserted block always sits on its own line
        var prefix = if (start > 0 && editor!!.getText()!!.get(start - 1) != '\n' && editor!!.getText()!!.get(start - 1) != '\u200B') "\n" else ""
        // A newline is added after the block unless one already follows it. A newline is added
        // before it unless it starts the text or follows a newline or a list marker.
        var postfix = if (offsetEnd < editor!!.length() && editable.get(offsetEnd) == '\n') "" else "\n";
        // Insert the postfix first: inserting the prefix at start first would shift the text and
        // make offsetEnd stale. For example, "ab" with 5-character markup at 2 becomes "ab\n" +
        // markup + "\n", with the span at 3..8.
        editable.insert(offsetEnd, postfix);
        editable.insert(start, prefix);
    }

    /**
     * Does nothing while the editor is null. Spans are rebuilt from the holder's shared starts and
     * ends arrays, consuming one index per span in a fixed order that must match the order the
     * holder stored them in.
     */
    fun setRichContent(holder: RichContentHolder) {
        val text = editor
        if (text != null) {
            richContentKey = holder.key
            val smileyManager = this.smileyManager
            val builder = SpannableStringBuilder(holder.content)
            val context = text.getContext()
            val fontMetricsInt = text.getPaint().getFontMetricsInt()
            val starts = holder.starts
            // applySpans returns the next unused index. Separators start at 0, followed by quotes,
            // bullets, mentions and urls.
            var index = RichContentHolder.applySpans(builder, holder.separatorSpans, starts, holder.ends, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, 0)
            index = RichContentHolder.applySpans(builder, holder.quoteSpans, holder.starts, holder.ends, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, index)
            index = RichContentHolder.applySpans(builder, holder.bulletSpans, holder.starts, holder.ends, Spanned.SPAN_INCLUSIVE_INCLUSIVE, index)
            index = RichContentHolder.applySpans(builder, holder.userMentionSpans, holder.starts, holder.ends, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, index)
            index = RichContentHolder.applySpans(builder, holder.urlSpans, holder.starts, holder.ends, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, index)
            val imageSpans = holder.imageSpans
            // A holder with no spans (plain text, RichContentHolder.fromEditable) has no ranges: none is read.
            val spanStarts = holder.starts ?: IntArray(0)
            val spanEnds = holder.ends ?: IntArray(0)
            if (imageSpans != null) {
                for (span in imageSpans) {
                    // Image spans take the next entries. Each external image also gets a
                    // placeholder icon over the same range.
                    builder.setSpan(span, spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index++
                }
            }
            val externalImageSpans = holder.externalImageSpans
            if (externalImageSpans != null) {
                for (span in externalImageSpans) {
                    builder.setSpan(span, spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The placeholder drawable is built once and then cached on the holder, so
                    // later external images reuse it.
                    var drawable: Drawable? = holder.drawable
                    if (drawable == null) {
                        val maxHeight = context.getResources()
                            .getDimensionPixelSize(R.dimen.content_image_span_max_height)
                        drawable = CardStyler.centerDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_placeholder_image_no_shelter_48dp)!!,
                            0,
                            maxHeight
                        )
                        holder.drawable = drawable
                    }
                    builder.setSpan(IconSpan(drawable, 1), spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index++
                }
            }
            // The style spans use SPAN_POINT_POINT, the same flag onSelectionChanged gives spans
            // at a collapsed cursor.
            index = RichContentHolder.applySpans(builder, holder.boldSpans, holder.starts, holder.ends, Spanned.SPAN_POINT_POINT, index)
            index = RichContentHolder.applySpans(builder, holder.italicSpans, holder.starts, holder.ends, Spanned.SPAN_POINT_POINT, index)
            index = RichContentHolder.applySpans(builder, holder.strikeSpans, holder.starts, holder.ends, Spanned.SPAN_POINT_POINT, index)
            val headlineSpans = holder.headlineSpans
            if (headlineSpans != null) {
                for (span in headlineSpans) {
                    // Each headline also gets an AbsoluteSizeSpan of the editor headline size over
                    // the same range.
                    builder.setSpan(span, spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val headlineSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.content_headline_span_size_editor)
                    builder.setSpan(AbsoluteSizeSpan(headlineSize), spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index++
                }
            }
            // Smileys with fixed heights come next; this call also returns the next index.
            index = RichContentHolder.applySmileySpans(
                context,
                smileyManager!!,
                builder,
                holder.fixedHeights,
                holder.starts,
                holder.ends,
                index,
                fontMetricsInt
            )
            // The content is copied before any list marker is inserted, so the smiley offsets
            // still match it.
            val content = builder.toString()
            val textSmileys = holder.scaledHeights
            if (textSmileys != null && textSmileys.size > 0) {
                // For example, with index 12 and 3 scaled entries, the loop reads entries 12, 13
                // and 14.
                val last = textSmileys.size + index
                while (index < last) {
                    val smiley = content.substring(spanStarts[index], spanEnds[index])
                    val resId = smileyManager!!.getSmileyResId(context, smiley, "__smiley_18dp")
                    val smileySpan: FixedSizeSpan
                    // A resource id of 0 means there is no bundled image, so the manager's
                    // drawable is used instead.
                    if (resId != 0) {
                        smileySpan = FixedSizeSpan(context, resId, fontMetricsInt)
                    } else {
                        val drawable = smileyManager.getSmileyDrawable(context, smiley, "__smiley_18dp")
                        smileySpan = FixedSizeSpan(drawable, 0)
                    }
                    builder.setSpan(smileySpan, spanStarts[index], spanEnds[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index++
                }
            }
            // Trailing padding is added before the markers are inserted and the text is handed to
            // the editor.
            CardStyler.padTrailingSpace(builder)
            // Every list item gets its zero-width space marker back
            for (span in builder.getSpans(0, builder.length, PepperBulletSpan::class.java)) {
                // The bullet span's inclusive start keeps each inserted marker inside the span.
                // Starts are read fresh on every pass, because each insertion shifts the spans
                // after it.
                builder.insert(builder.getSpanStart(span), "\u200B")
            }
            CardStyler.decorateQuoteSpans(context, builder)
            // setText fires the watcher, so the editor's content is replaced in full.
            text.setText(builder, TextView.BufferType.EDITABLE)
            CardStyler.loadAllSpanImages(text)
            // Putting the cursor at the end causes an onSelectionChanged call, which refreshes the
            // toolbar for the new text.
            text.setSelection(text.getText()!!.length)
        }
    }

    /**
     * Changes the smiley panel's visibility only; whether the panel is attached is still decided
     * by showSmileys and hideSmileys.
     */
    fun setToolbarVisibility(visibility: Int) {
        boldButton.setVisibility(visibility);
        italicButton.setVisibility(visibility);
        strikethroughButton.setVisibility(visibility);
        insertImageButton.setVisibility(visibility);
        hyperlinkButton.setVisibility(visibility);
        listButton.setVisibility(visibility);
        separatorButton.setVisibility(visibility);
        smileyButton!!.setVisibility(visibility);
        smileysContainer!!.setVisibility(visibility);
    }

    /**
     * Turns off any active style toggles, then replaces the selection with the placeholder text
     * under a loading span carrying imageId.
     */
    fun onPostImageLoadingStarted(imageId: Int, location: String) {
        val bold = boldButton
        // Each checked style button is clicked once, which runs its click handler as a tap would.
        if (bold.checked) {
            bold.performClick()
        }
        val italic = italicButton
        if (italic.checked) {
            italic.performClick()
        }
        val strikethrough = strikethroughButton
        if (strikethrough.checked) {
            strikethrough.performClick()
        }
        val selectionStart = editor!!.getSelectionStart()
        val selectionEnd = editor!!.getSelectionEnd()
        val span = LoadingImageLocationSpan(imageId, location)
        // replaceRangeWithSpan may add newlines around the block, so the span's range is read back
        // before the icon is laid over it.
        replaceRangeWithSpan(editor!!.getEditableText(), span, imageDescription!!, selectionStart, selectionEnd)
        val spanStart = editor!!.getEditableText().getSpanStart(span)
        val spanEnd = editor!!.getEditableText().getSpanEnd(span)
        // The placeholder icon covers exactly the loading span's range, which onPostImageLoaded
        // later replaces.
        editor!!.getEditableText().setSpan(
            IconSpan(fragment.getContext(), R.drawable.ic_placeholder_image_48dp),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
