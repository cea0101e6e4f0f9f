package app.torsaro;

/**
 * Gives a title and a count. Subclasses decide both.
 */
public abstract class SizedDescriptor {
  public abstract String getTitle();

  public abstract int getCount();
}
