/*
 * Stand-in for the base framework's chain.base.core.data.ChainEntityInformedFilter, which no
 * registry serves.
 */
package chain.base.core.data;

/**
 * Base of the filters on entities that carry an info.
 */
public class ChainEntityInformedFilter {

  protected StringBuilder toStringFields(StringBuilder buffer) {
    return buffer;
  }
}
