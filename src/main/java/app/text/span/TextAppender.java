/*
 * Lets an object write its own HTML form into a shared StringBuilder.
 */
package app.text.span;

public interface TextAppender {
    void appendHtml(StringBuilder buffer);
}
