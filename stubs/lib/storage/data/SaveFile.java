/*
 * Stand-in for the outside storage library (lib.storage.data) that the game's save code was
 * written against. Small real implementation: keyed bundles saved as files in one directory.
 */
package lib.storage.data;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * One named record with numbered slots (1-based; the game only uses slot 1). Each slot is one file
 * {@code <directory>/<name>.<slot>} holding a Java-serialized {@code HashMap<String,Object>} of
 * JDK types only (see {@link DataBundle}). {@link #save(int)} writes a fresh bundle and replaces
 * the file whole (temp file, sync, rename); {@link #load(int)} skips a missing file.
 * The directory is set once with {@link #setDirectory(File)} (the app's files dir, or a test dir).
 */
public abstract class SaveFile {
    private static File directory;

    protected final String name;
    protected final int slots;

    public SaveFile(String name, int slots) {
        this.name = name;
        this.slots = slots;
    }

    public static void setDirectory(File dir) {
        directory = dir;
    }

    /** Fills the bundle to store for the given slot. */
    public abstract void writeSlot(int slot, DataBundle data);

    /** Reads back what {@link #writeSlot(int, DataBundle)} stored; called only if a record exists. */
    protected abstract void readSlot(int slot, DataBundle data);

    /**
     * The file of one slot. Characters other than letters, digits, '_', '-' and '.' in the name
     * become '_'.
     */
    public File fileFor(int slot) {
        return new File(directory, name.replaceAll("[^A-Za-z0-9_.-]", "_") + "." + slot);
    }

    /** Replaces the slot's record with a fresh bundle. Errors are printed, not thrown. */
    public void save(int slot) {
        DataBundle data = new DataBundle();
        writeSlot(slot, data);
        if (directory == null) {
            System.err.println("SaveFile: no directory set, " + name + " not saved");
            return;
        }
        File file = fileFor(slot);
        File temp = new File(file.getPath() + ".tmp");
        try {
            directory.mkdirs();
            FileOutputStream fos = new FileOutputStream(temp);
            try {
                ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(fos));
                out.writeObject(data.map);
                out.flush();
                fos.getFD().sync();
            } finally {
                fos.close();
            }
            if (!temp.renameTo(file)) {
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot rename " + temp + " to " + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the slot's record and hands it to {@link #readSlot(int, DataBundle)}. No record: returns
     * without calling it. An unreadable record throws StorageException.
     */
    @SuppressWarnings("unchecked")
    public void load(int slot) throws StorageException {
        if (directory == null) {
            return;
        }
        File file = fileFor(slot);
        if (!file.isFile()) {
            return;
        }
        HashMap<String, Object> map;
        try {
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            try {
                map = (HashMap<String, Object>) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new StorageException("cannot read " + file, e);
        } catch (ClassNotFoundException e) {
            throw new StorageException("cannot read " + file, e);
        } catch (ClassCastException e) {
            throw new StorageException("not a record: " + file, e);
        }
        readSlot(slot, new DataBundle(map));
    }

    /** Removes every slot's record of this name. */
    public void delete() {
        if (directory == null) {
            return;
        }
        for (int slot = 1; slot <= slots; slot++) {
            fileFor(slot).delete();
        }
    }
}
