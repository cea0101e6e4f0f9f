/*
 * ResourceReference holding one integer resource id, with methods to append further references
 * after it.
 */
package app.display;

public final class ResourceId implements ResourceReference {

    public final int resId;

    public ResourceId(final int resId) {
        this.resId = resId;
    }

    @Override
    public final ResourceReference withPath(final String s) {
        // Wraps the path string in PlainText and appends it through combine, so the result is this
        // id followed by the text.
        return combine(new PlainText(s));
    }

    @Override
    public final Concatenation combine(final ResourceReference other) {
        // Builds a two-element list in the order this, then other, and hands it to a new
        // Concatenation.
        java.util.ArrayList<ResourceReference> models = new java.util.ArrayList<>();
        models.add(this);
        models.add(other);
        return new Concatenation(models);
    }

    @Override
    public final boolean equals(final Object o) {
        // No identity shortcut; null and other types fall to false through the instanceof test.
        boolean b = false;
        if (o instanceof ResourceId) {
            final ResourceId resourceId = (ResourceId)o;
            if (this.resId == resourceId.resId) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.resId;
    }

    @Override
    public final String toString() {
        return "resource ID: " + this.resId;
    }
}
