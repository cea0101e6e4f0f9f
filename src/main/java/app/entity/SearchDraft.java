/*
 * Mutable search parameters holder whose id starts at -1 until set.
 */
package app.entity;

public final class SearchDraft {

    public long id = -1L;
    public String query;
    public boolean exact;
    public String sort;
    public int page;

}
