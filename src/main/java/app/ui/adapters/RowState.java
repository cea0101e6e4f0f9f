/*
 * Holds per-row state for two unrelated uses, chosen by which constructor runs, in fields typed
 * Object that readers must cast to match. The first constructor serves conversation rows: it keeps
 * the host, formatter, text buffer and smiley manager, and builds a Coil ImageRequest with circle
 * crop and a user placeholder for both loading and error. The second stores a lifecycle, a Kotlin
 * function, a timestamp, a coroutine scope and a refresh callback, and leaves source and
 * imageLoader null.
 */
package app.ui.adapters;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.text.SpannableStringBuilder;

import app.adapters.ConversationsHost;
import app.richcontent.SmileyManager;
import format.elapsed.UnitFallbackFormatter;
import app.ui.profile.RefreshCallback;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import com.tippingcanoe.hukd.R;

public final class RowState {
    public final Object imageRequest;
    public final Object textBuilder;
    public final Object callbacks;
    public final Object imageView;
    public long timestamp;
    public Object source;
    public Object imageLoader;

    public RowState(ConversationsHost callbacks, Context context, SmileyManager imageLoader, UnitFallbackFormatter imageView, StringBuilder textBuilder) {
        // Timestamp starts at -1 here; the second constructor takes it from its argument instead.
        this.timestamp = -1L;
        this.callbacks = callbacks;
        this.imageView = imageView;
        this.source = textBuilder;
        ImageRequest.Builder imageRequest = new ImageRequest.Builder(context);
        imageRequest.transformations(new CircleCropTransformation());
        imageRequest.placeholder(R.drawable.placeholder_user_image_40dp);
        imageRequest.error(R.drawable.placeholder_user_image_40dp);
        this.imageRequest = imageRequest.build();
        this.textBuilder = new SpannableStringBuilder();
        this.imageLoader = imageLoader;
    }

    public RowState(final androidx.lifecycle.Lifecycle lifecycle, Function2 function2, long timestamp, CoroutineScope handle, RefreshCallback refreshCallback) {
        this.imageView = lifecycle;
        this.imageRequest = function2;
        this.timestamp = timestamp;
        this.callbacks = handle;
        this.textBuilder = refreshCallback;
    }
}
