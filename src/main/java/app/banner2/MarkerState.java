package app.banner2;

/**
 * Empty marker interface; implementing it adds no methods to provide.
 */
public interface MarkerState{}
