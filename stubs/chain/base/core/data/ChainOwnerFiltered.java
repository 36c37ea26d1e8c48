/*
 * Stand-in for the base framework's chain.base.core.data.ChainOwnerFiltered, which no registry
 * serves.
 */
package chain.base.core.data;

/**
 * Marks a filter that can narrow by owner.
 */
public interface ChainOwnerFiltered {
}
