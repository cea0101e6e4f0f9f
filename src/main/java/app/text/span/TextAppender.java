package app.text.span;

/**
 * Writes this object's text into a caller-supplied buffer.
 */
public interface TextAppender {
    void append(StringBuilder buffer);
}
