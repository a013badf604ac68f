/*
 * Kinds of cart change that CartUpdatedEvent carries: items removed or items changed.
 */
package dk.midefen.midefen.model;

public enum CartUpdatedType {
    ItemsDeleted,
    ItemsUpdated
}
