package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps start empty; get on an unknown key returns null, not an empty list.
 */
public class SelectionCache {
    public HashMap<String, ArrayList<Place>> listenersByKey = new HashMap<String, ArrayList<Place>>();
    public HashMap<String, boolean[]> flagsByKey = new HashMap<String, boolean[]>();
    public HashMap<String, ArrayList<Document>> pendingByKey = new HashMap<String, ArrayList<Document>>();
}
