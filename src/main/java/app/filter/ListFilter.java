/*
 * Contract mapping one list to another; implementations decide what remains.
 */
package app.filter;

import java.util.List;

public interface ListFilter {
    List filter(List list);
}
