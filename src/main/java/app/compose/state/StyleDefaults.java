/*
 * Holds a shared default LayoutSnapshot made of zero, false and empty values with an
 * EmptyLayoutInfo. It also offers a composer helper that remembers an ApiClient through
 * ApiClient.SAVER. That helper builds its initializer inside an inner group and keeps it in the
 * composer's remembered slot.
 */
package app.compose.state;

import androidx.compose.runtime.saveable.Saver;
import app.runtime.ComposerDefaults;
import app.runtime.GroupComposer;
import app.state.DrawableUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public abstract class StyleDefaults {
    public static final float DEFAULT_ALPHA = 1.0f;
    public static final LayoutSnapshot DEFAULT_STYLE =
            new LayoutSnapshot(
                    null,
                    0,
                    false,
                    0.0f,
                    new EmptyLayoutInfo(0),
                    0.0f,
                    false,
                    EmptyList.INSTANCE,
                    0,
                    0,
                    0,
                    0);

    public static ApiClient rememberStyle(GroupComposer composer) {
        // The groups nest: the inner group closes before rememberSaved runs and the outer one
        // after it, so the start and end calls must stay paired in this order.
        composer.startGroup(1470655220);
        Object[] objArr = new Object[0];
        Saver saver = ApiClient.SAVER;
        composer.startGroup(-1648357620);
        // Both changed() calls test the constant 0, so the initializer is rebuilt only when the
        // composer reports a change or the slot still holds ComposerDefaults.EMPTY.
        boolean z = composer.changed(0) | composer.changed(0);
        Object remembered = composer.rememberedValue();
        if (z || remembered == ComposerDefaults.EMPTY) {
            // Stored as the initializer and later cast to Function0, so this object must implement
            // that interface.
            remembered = new DestinationRemoteDataStore(0, 0, 0);
            composer.updateRememberedValue(remembered);
        }
        Function0 initializer = (Function0) remembered;
        composer.endGroup(false);
        // objArr is empty, so no input keys are passed alongside the saver, the initializer and
        // the flag value 4.
        ApiClient state = (ApiClient) DrawableUtils.rememberSaved(objArr, saver, initializer, composer, 4);
        composer.endGroup(false);
        return state;
    }
}
