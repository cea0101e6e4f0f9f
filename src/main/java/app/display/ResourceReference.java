/*
 * Chainable text reference: default methods append a plain-text path or another reference.
 */
package app.display;

public interface ResourceReference extends FormattedText {
    default ResourceReference withPath(String p0) {
        return combine(new PlainText(p0));
    }

    default Concatenation combine(ResourceReference p0) {
        // Order matters: this goes first and the argument second.
        java.util.ArrayList<ResourceReference> models = new java.util.ArrayList<>();
        models.add(this);
        models.add(p0);
        return new Concatenation(models);
    }

}
