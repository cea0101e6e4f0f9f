package app.display;

/**
 * Implementations return a new reference from withPath and combine.
 */
public interface ResourceReference {
    ResourceReference withPath(String p0);

    Concatenation combine(ResourceReference p0);

}
