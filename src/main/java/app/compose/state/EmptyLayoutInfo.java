/*
 * Supplies a MeasureResult of zero width and height with an empty alignment-line map and a
 * placement step that does nothing; StyleDefaults builds one for its default LayoutSnapshot.
 */
package app.compose.state;

import androidx.compose.ui.layout.MeasureResult;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Zero-sized layout result with no alignment lines and nothing to place.
 */
public final class EmptyLayoutInfo implements MeasureResult {
    /**
     * Stored at construction; no method of this class reads it.
     */
    public final int kind;

    public EmptyLayoutInfo(int kind) {
        this.kind = kind;
    }

    private void release() {
    }

    private void reset() {
    }

    @Override
    public final Map getAlignmentLines() {
        return MapsKt.emptyMap();
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final void placeChildren() {
    }
}
