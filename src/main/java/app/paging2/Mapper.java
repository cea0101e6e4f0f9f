package app.paging2;

/**
 * Maps one value to another without suspending.
 */
public interface Mapper<I, O> {
    O map(I stateAndPayload);
}
