package trace.filter;

/**
 * Filters the elements of a stack trace.
 */
public interface StackTraceFilter {
	
	/**
	 * Filters the given stack trace elements.
	 * 
	 * @param stackTrace the stack trace elements to be filtered.
	 * @return the filtered stack trace elements.
	 */
	StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
