/*
 * Stand-in for the outside storage library (lib.storage.data) that the game's save code was
 * written against. Small real implementation: keyed bundles saved as files in one directory.
 */
package lib.storage.data;

import java.lang.reflect.Array;
import java.util.HashMap;

/**
 * A keyed set of values: Boolean, Integer, Long, String, arrays of any depth (stored as deep
 * copies), nested bundles for a {@link Persistable} (a HashMap) and Object[] of nested bundles for
 * a Persistable[]. Only JDK types are held, so {@link SaveFile} can serialize the map as is.
 * A null value means "absent": putting null removes the key. Readers get their default back for
 * an absent key; numbers are read back from any stored Number.
 */
public class DataBundle {
    final HashMap<String, Object> map;

    public DataBundle() {
        this(new HashMap<String, Object>());
    }

    DataBundle(HashMap<String, Object> map) {
        this.map = map;
    }

    public void put(String key, boolean value) {
        map.put(key, Boolean.valueOf(value));
    }

    public void put(String key, int value) {
        map.put(key, Integer.valueOf(value));
    }

    public void put(String key, long value) {
        map.put(key, Long.valueOf(value));
    }

    /**
     * Stores an array (any depth, deep-copied) or another plain value; null removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, copy(value));
        }
    }

    public void putString(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public boolean get(String key, boolean def) {
        Object v = map.get(key);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : def;
    }

    public int get(String key, int def) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public String getString(String key, String def) {
        Object v = map.get(key);
        return v instanceof String ? (String) v : def;
    }

    public boolean read(String key, boolean def) {
        return get(key, def);
    }

    public byte read(String key, byte def) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).byteValue() : def;
    }

    public long read(String key, long def) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    /**
     * Returns a copy of the stored array, or null when the key is absent or holds another type.
     */
    public <T> T read(String key, Class<T> type) {
        Object v = map.get(key);
        if (v == null || !type.isInstance(v)) {
            return null;
        }
        return type.cast(copy(v));
    }

    /**
     * Fills the given array in place from the stored one, recursively and up to the shorter
     * length, and returns it. An absent key or a null target leaves the target as it was.
     */
    public <T> T read(String key, T target) throws IllegalAccessException, InstantiationException {
        Object v = map.get(key);
        if (v != null && target != null && target.getClass().isArray() && v.getClass().isArray()) {
            fill(target, v);
        }
        return target;
    }

    /**
     * Writes value into a nested bundle right away, so value may be reused after the call.
     */
    public void write(String key, Persistable value) {
        if (value == null) {
            map.remove(key);
            return;
        }
        DataBundle sub = new DataBundle();
        value.write(sub);
        map.put(key, sub.map);
    }

    /**
     * Absent key: returns def. Otherwise a new instance of type reads the nested bundle.
     */
    @SuppressWarnings("unchecked")
    public Persistable read(String key, Persistable def, Class<?> type)
            throws IllegalAccessException, InstantiationException {
        Object v = map.get(key);
        if (!(v instanceof HashMap)) {
            return def;
        }
        Persistable p = (Persistable) type.newInstance();
        p.read(new DataBundle((HashMap<String, Object>) v));
        return p;
    }

    public void writeArray(String key, Persistable[] values) {
        if (values == null) {
            map.remove(key);
            return;
        }
        Object[] subs = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                DataBundle sub = new DataBundle();
                values[i].write(sub);
                subs[i] = sub.map;
            }
        }
        map.put(key, subs);
    }

    /**
     * Returns an array whose runtime type is arrayType (for example ConfigStore[].class), one
     * new element per stored entry, or null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public Object readArray(String key, Class<?> arrayType)
            throws IllegalAccessException, InstantiationException {
        Object v = map.get(key);
        if (!(v instanceof Object[])) {
            return null;
        }
        Object[] subs = (Object[]) v;
        Class<?> type = arrayType.getComponentType();
        Object out = Array.newInstance(type, subs.length);
        for (int i = 0; i < subs.length; i++) {
            if (subs[i] instanceof HashMap) {
                Persistable p = (Persistable) type.newInstance();
                p.read(new DataBundle((HashMap<String, Object>) subs[i]));
                Array.set(out, i, p);
            }
        }
        return out;
    }

    /** Arrays are copied at every depth; other values are immutable and kept. */
    static Object copy(Object v) {
        if (v == null || !v.getClass().isArray()) {
            return v;
        }
        int n = Array.getLength(v);
        Class<?> type = v.getClass().getComponentType();
        Object out = Array.newInstance(type, n);
        if (type.isPrimitive()) {
            System.arraycopy(v, 0, out, 0, n);
        } else {
            for (int i = 0; i < n; i++) {
                Array.set(out, i, copy(Array.get(v, i)));
            }
        }
        return out;
    }

    /** Copies source into target up to the shorter length; nested arrays are filled in place. */
    private static void fill(Object target, Object source) {
        int n = Math.min(Array.getLength(target), Array.getLength(source));
        Class<?> type = target.getClass().getComponentType();
        if (type.isPrimitive() && type == source.getClass().getComponentType()) {
            System.arraycopy(source, 0, target, 0, n);
            return;
        }
        for (int i = 0; i < n; i++) {
            Object s = Array.get(source, i);
            if (type.isPrimitive()) {
                if (s instanceof Number) {
                    setNumber(target, i, type, (Number) s);
                } else if (s instanceof Boolean && type == boolean.class) {
                    Array.setBoolean(target, i, ((Boolean) s).booleanValue());
                }
                continue;
            }
            Object t = Array.get(target, i);
            if (t != null && s != null && t.getClass().isArray() && s.getClass().isArray()) {
                fill(t, s);
            } else if (s == null || type.isInstance(s)) {
                Array.set(target, i, copy(s));
            }
        }
    }

    private static void setNumber(Object target, int i, Class<?> type, Number n) {
        if (type == int.class) {
            Array.setInt(target, i, n.intValue());
        } else if (type == long.class) {
            Array.setLong(target, i, n.longValue());
        } else if (type == byte.class) {
            Array.setByte(target, i, n.byteValue());
        } else if (type == short.class) {
            Array.setShort(target, i, n.shortValue());
        } else if (type == float.class) {
            Array.setFloat(target, i, n.floatValue());
        } else if (type == double.class) {
            Array.setDouble(target, i, n.doubleValue());
        }
    }
}
