/*
 * Stand-in for the outside storage library (lib.storage.data) that the game's save code was
 * written against. Small real implementation: keyed bundles saved as files in one directory.
 */
package lib.storage.data;

/**
 * Thrown by {@link SaveFile#load(int)} when a stored record cannot be read back.
 */
public class StorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
