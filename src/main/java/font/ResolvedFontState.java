package font;

import app.layout.StateHolder;

/**
 * Reads validity and value from the ElevationDrawable on every call, without keeping copies.
 */
public final class ResolvedFontState implements FontState, StateHolder {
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
