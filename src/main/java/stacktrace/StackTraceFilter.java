package stacktrace;

/**
 * Filters stack traces.
 *
 */
public interface StackTraceFilter {
  
  /**
   * filter stack trace
   * 
   * @param stackTrace The actual stack trace
   * @return filtered stack trace
   */
  StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
