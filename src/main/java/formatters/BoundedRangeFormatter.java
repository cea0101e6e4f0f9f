/*
 * A subtype of DurationFormatter that adds no methods of its own.
 */
package formatters;

public interface BoundedRangeFormatter extends DurationFormatter {
}
