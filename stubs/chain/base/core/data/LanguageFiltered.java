/*
 * Stand-in for the base framework's chain.base.core.data.LanguageFiltered, which no registry
 * serves.
 */
package chain.base.core.data;

/**
 * Marks a filter that names the language asked for.
 */
public interface LanguageFiltered {
}
