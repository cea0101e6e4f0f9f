/*
 * Mutable post holder whose id starts at -1 and status at "empty".
 */
package app.entity;

public final class PostDraft {

    public long id = -1L;
    public String title;
    public int count;
    public String status = "empty";

}
