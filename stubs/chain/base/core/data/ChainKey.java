/*
 * Stand-in for the base framework's chain.base.core.data.ChainKey, which no registry serves.
 */
package chain.base.core.data;

/**
 * Key of a stored entity: its numeric id and its public code.
 */
public interface ChainKey {

  Long getChainId();

  String getCode();
}
