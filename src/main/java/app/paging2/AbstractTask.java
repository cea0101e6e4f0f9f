package app.paging2;

/**
 * Base type with no members of its own.
 */
public abstract class AbstractTask {

}
