/*
 * Fixed font state holding a value and a validity flag, both set at construction and returned
 * unchanged afterwards.
 */
package font;

public final class ImmutableFontState implements FontState {
    public final Object value;
    public final boolean valid;

    public ImmutableFontState(Object obj, boolean z) {
        this.value = obj;
        this.valid = z;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }

    @Override // app.layout.StateHolder
    public final Object getValue() {
        return this.value;
    }
}
