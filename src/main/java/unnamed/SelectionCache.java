/*
 * Three string-keyed maps holding report lists, boolean check arrays and document lists. Each
 * starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectionCache {
    public HashMap<String, ArrayList<Report>> reportsByType = new HashMap<String, ArrayList<Report>>();
    public HashMap<String, boolean[]> checkStates = new HashMap<String, boolean[]>();
    public HashMap<String, ArrayList<Document>> documentsByType = new HashMap<String, ArrayList<Document>>();
}
