/*
 * Font state backed by an ElevationDrawable. Validity reads its valid field and the value comes
 * from its getValue, both read fresh on each call.
 */
package font;

import androidx.compose.runtime.State;

public final class ResolvedFontState implements FontState, State {
    public final ElevationDrawable state;

    public ResolvedFontState(ElevationDrawable elevationDrawable) {
        this.state = elevationDrawable;
    }

    @Override
    public final boolean isValid() {
        return this.state.valid;
    }

    @Override // app.layout.StateHolder
    public final Object getValue() {
        return this.state.getValue();
    }
}
