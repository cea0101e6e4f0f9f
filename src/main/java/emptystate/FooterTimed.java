/*
 * A contract that pairs a check on an arbitrary value with a time in milliseconds.
 */
package emptystate;

public interface FooterTimed {
  boolean accepts(Object value);

  long getTimeMillis();
}
