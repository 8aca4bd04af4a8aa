/*
 * Holds an int-to-int count table and, for each integer key, a set of weakly referenced objects.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ReferenceRegistry
{
    public SparseIntArray counts = new SparseIntArray();
    public HashMap<Integer, HashSet<WeakReference<Object>>> observers = new HashMap<Integer, HashSet<WeakReference<Object>>>();
}
