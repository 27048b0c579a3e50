package model;

/**
 * Marker of the plain struct classes (geometry.*): they hold public int fields and no behaviour.
 */
public interface Struct {
}
