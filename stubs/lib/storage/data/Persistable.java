/*
 * Stand-in for the outside storage library (lib.storage.data) that the game's save code was
 * written against. Small real implementation: keyed bundles saved as files in one directory.
 */
package lib.storage.data;

/**
 * An object that writes itself into a bundle and reads itself back. Implementers need a public
 * no-argument constructor, because {@link DataBundle#read(String, Persistable, Class)} and
 * {@link DataBundle#readArray(String, Class)} create them by reflection.
 */
public interface Persistable {
    void write(DataBundle data);

    void read(DataBundle data);
}
