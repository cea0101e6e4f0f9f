/*
 * Interface with no members, implemented by ThreadFeatureProvider.
 */
package app.wrappers;

public interface RichContentParserFactory {
  }
