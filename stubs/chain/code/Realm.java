/*
 * Stand-in for the base framework's chain.code.Realm, which no registry serves.
 */
package chain.code;

/**
 * Marker for the interfaces that define a module's roles.
 */
public interface Realm {
}
