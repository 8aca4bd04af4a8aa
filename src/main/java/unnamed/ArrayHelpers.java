package unnamed;

/**
 * Shared empty arrays, array sizing and the key search used by SparseArrayMap.
 */
public final class ArrayHelpers {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Rounds an int array capacity up so the array takes a power-of-two block less 12 bytes of
     * header; e.g. 10 becomes 13.
     */
    public static int idealArraySize(int need) {
        // For example, 3 needs 12 bytes; the first block that fits is 32, giving 20 bytes, so 3
        // becomes 5.
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 4;
    }

    /**
     * Searches the first size entries of the sorted array. Returns the index of value, or the bitwise
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // For example, 5 in {2, 4, 8} ends with lo 2 and returns -3; ~(-3) gives the insert index
        // 2.
        return ~lo;
    }
}
