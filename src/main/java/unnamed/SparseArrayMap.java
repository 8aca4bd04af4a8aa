/*
 * Maps int keys to values with two parallel arrays kept sorted by key, so lookups binary-search
 * the first count slots. A slot holding DELETED counts as absent. When needsGarbageCollection is
 * set, gc() compacts live entries to the front, and size, keyAt and valueAt run it first so their
 * indices count only live entries. put appends in place when the key is larger than the last key,
 * otherwise insert finds the sorted slot, reuses a DELETED one or shifts the tail.
 */
package unnamed;

public class SparseArrayMap<E> implements Cloneable
{
    // Marks a removed slot until gc() compacts the arrays.
    public static final Object DELETED = new Object();
    /**
     * True while some slot may hold DELETED. gc() and clear() reset it.
     */
    public boolean needsGarbageCollection;
    /**
     * Number of used slots at the front of keys and values. Slots past it are spare capacity.
     */
    public int count;
    public int[] keys;
    public Object[] values;

    public SparseArrayMap()
    {
        this(10);
    }

    public SparseArrayMap(int capacity)
    {
        this.needsGarbageCollection = false;
        // Zero capacity shares the empty arrays from ArrayHelpers, so the first put grows to
        // idealArraySize(1).
        if (capacity == 0) {
            this.keys = ArrayHelpers.EMPTY_INTS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        }
        else {
            capacity = ArrayHelpers.idealArraySize(capacity);
            this.keys = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    public void put(int key, final E value) {
        // A key not larger than the current last key needs a sorted position. With keys [3, 7],
        // put(5) goes through insert, while put(9) appends.
        if (this.count != 0 && key <= this.keys[this.count - 1]) {
            this.insert(key, value);
            return;
        }
        // Compacting may free room before growing. The appended key still sorts last because
        // compaction only drops entries.
        if (this.needsGarbageCollection && this.count >= this.keys.length) {
            this.gc();
        }
        final int count = this.count;
        if (count < this.keys.length) {
            this.keys[count] = key;
            this.values[count] = value;
            this.count = count + 1;
            return;
        }
        // Arrays are full: copy into arrays sized by idealArraySize(count + 1), then append.
        final int newSize = ArrayHelpers.idealArraySize(count + 1);
        final int[] newKeys = new int[newSize];
        final Object[] newValues = new Object[newSize];
        System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
        System.arraycopy(this.values, 0, newValues, 0, this.values.length);
        newKeys[count] = key;
        newValues[count] = value;
        this.keys = newKeys;
        this.values = newValues;
        this.count = count + 1;
    }

    /**
     * Nulls the values so they can be collected. Keys and array capacity are left as they are.
     */
    public void clear() {
        final int count = this.count;
        final Object[] values = this.values;
        for (int i = 0; i < count; ++i) {
            values[i] = null;
        }
        this.count = 0;
        this.needsGarbageCollection = false;
    }

    @Override
    public SparseArrayMap<E> clone() {
        try {
            // A shallow copy that gets its own key and value arrays. The stored values themselves
            // are shared with this map.
            final SparseArrayMap sparseArrayMatrix = (SparseArrayMap)super.clone();
            sparseArrayMatrix.keys = this.keys.clone();
            sparseArrayMatrix.values = this.values.clone();
            return (SparseArrayMap<E>)sparseArrayMatrix;
        }
        catch (CloneNotSupportedException cause) {
            // Cloneable is implemented, so super.clone() does not throw here.
            throw new AssertionError((Object)cause);
        }
    }

    /**
     * Moves each non-DELETED entry down to the next kept index, keeping key order, and nulls each
     * vacated value slot. For example, keys [1, 2, 3] with values [a, DELETED, b] become keys [1,
     * 3] and values [a, b], and count becomes 2.
     */
    public final void gc() {
        final int count = this.count;
        final int[] keys = this.keys;
        final Object[] values = this.values;
        int i = 0;
        int kept = 0;
        while (i < count) {
            final Object value = values[i];
            int next = kept;
            if (value != SparseArrayMap.DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    values[i] = null;
                }
                next = kept + 1;
            }
            ++i;
            kept = next;
        }
        this.needsGarbageCollection = false;
        this.count = kept;
    }

    public E get(final int key) {
        return this.getOrDefault(key, null);
    }

    public E getOrDefault(final int key, final E defaultValue) {
        // A negative search result means the key is absent. A DELETED slot also yields the
        // default, but a stored null is returned as null.
        final int index = ArrayHelpers.binarySearch(this.keys, this.count, key);
        E value = defaultValue;
        if (index >= 0) {
            final Object[] values = this.values;
            value = defaultValue;
            if (values[index] != SparseArrayMap.DELETED) {
                value = (E)values[index];
            }
        }
        return value;
    }

    public int keyAt(final int index) {
        // Compacting first makes the index count live entries only. index must be below size().
        if (this.needsGarbageCollection) {
            this.gc();
        }
        return this.keys[index];
    }

    public void insert(final int key, final E value) {
        final int index = ArrayHelpers.binarySearch(this.keys, this.count, key);
        // Existing key: overwrite the value in place.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // For a missing key the search returns the complement of the insertion point. With keys
        // [2, 8] and key 5 it returns -2, so slot is 1.
        final int slot = ~index;
        if (slot < this.count) {
            final Object current = this.values[slot];
            final Object deleted = SparseArrayMap.DELETED;
            // Reusing a DELETED slot at the insertion point keeps the order sorted, since the key
            // fits between that slot's neighbours.
            if (current == deleted) {
                this.keys[slot] = key;
                this.values[slot] = value;
                return;
            }
        }
        int position = slot;
        if (this.needsGarbageCollection) {
            position = slot;
            // Compact only when full and stale slots exist. gc() moves entries, so the insertion
            // point is searched again.
            if (this.count >= this.keys.length) {
                this.gc();
                position = ~ArrayHelpers.binarySearch(this.keys, this.count, key);
            }
        }
        // Still full after any compaction: grow before shifting.
        if (this.count >= this.keys.length) {
            final int newSize = ArrayHelpers.idealArraySize(this.count + 1);
            final int[] newKeys = new int[newSize];
            final Object[] newValues = new Object[newSize];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        final int shift = this.count - position;
        // Shift the tail right by one to open the slot at position.
        if (shift != 0) {
            final int[] keys = this.keys;
            System.arraycopy(keys, position, keys, position + 1, this.count - position);
            final Object[] values = this.values;
            System.arraycopy(values, position, values, position + 1, this.count - position);
        }
        this.keys[position] = key;
        this.values[position] = value;
        ++this.count;
    }

    public int size() {
        if (this.needsGarbageCollection) {
            this.gc();
        }
        return this.count;
    }

    public E valueAt(final int index) {
        if (this.needsGarbageCollection) {
            this.gc();
        }
        return (E)this.values[index];
    }

    @Override
    public String toString() {
        // size() compacts, so the loop sees only live entries. A value that is this map prints as
        // (this Map), which keeps toString from recursing into itself.
        if (this.size() <= 0) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder(this.count * 28);
        sb.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keyAt(i));
            sb.append('=');
            final Object value = this.valueAt(i);
            if (value != this) {
                sb.append(value);
            }
            else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
