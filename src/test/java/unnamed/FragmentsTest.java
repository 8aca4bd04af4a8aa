/*
 * Exercises, on the plain JVM, pieces of the unnamed package that need no Android runtime: a
 * reflective Gson adapter factory, a capped task queue, map-to-JSON escaping, per-request byte
 * counting, an int-keyed map and widget sizing against the constraint solver. Each test builds its
 * object directly, drives it with fixed input and asserts exact values worked out from that input.
 * Item, Animal, Dog and Pet are payloads for the Gson test alone, which also shares reflective()
 * with nothing else.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import com.facebook.GraphRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The library pieces in unnamed that need no Android runtime. */
public class FragmentsTest {

    public static class Item {
        public int count = 1;
        public String name = "a";
        public List<Integer> values = new ArrayList<>();
        public Object extra;
    }

    public static class Animal {
        public String name = "rex";
    }

    public static class Dog extends Animal {
        public String breed = "pug";
    }

    /**
     * Pet declares its field as Animal but holds a Dog, so the output shows whether the declared
     * or the runtime type's adapter wrote it; Dog's breed appears in neither expected string.
     */
    public static class Pet {
        public Animal animal = new Dog();
    }

    @Test
    public void gsonAdapterRoundTripsAnObject() throws Exception {
        TypeAdapter<Item> adapter = reflective().create(new Gson(), TypeToken.get(Item.class));
        // Keys in the expected JSON are the Java field names in declaration order, because
        // reflective() uses FieldNamingPolicy.IDENTITY.
        Item item = new Item();
        item.count = 5;
        item.values.add(3);
        item.extra = 7;
        // extra is written with the adapter of its runtime type (a number, not an empty object)
        assertEquals("{\"count\":5,\"name\":\"a\",\"values\":[3],\"extra\":7}", adapter.toJson(item));

        // Unknown keys are skipped; a null for a primitive keeps the constructor's value
        Item back = adapter.fromJson("{\"count\":null,\"name\":\"b\",\"values\":[1,2],\"zz\":1}");
        // The 1 comes from Item's initializer, not from JSON; values reads [1,2] back as Integers,
        // so it equals Arrays.asList(1, 2).
        assertEquals(1, back.count);
        assertEquals("b", back.name);
        assertEquals(Arrays.asList(1, 2), back.values);

        // A field declared with a registered adapter, holding a subclass without one, is written
        // with the registered adapter, as Gson writes it
        Gson registered = new GsonBuilder().registerTypeAdapter(Animal.class, new TypeAdapter<Animal>() {
            @Override public void write(JsonWriter out, Animal value) throws IOException {
                out.value(value.name);
            }
            @Override public Animal read(JsonReader in) {
                return null;
            }
        }).create();
        TypeAdapter<Pet> pet = reflective().create(registered, TypeToken.get(Pet.class));
        // Comparing with Gson's own output makes the factory match Gson's choice of the registered
        // Animal adapter; that adapter writes only name, hence the bare "rex".
        assertEquals(registered.toJson(new Pet()), pet.toJson(new Pet()));
        assertEquals("{\"animal\":\"rex\"}", pet.toJson(new Pet()));
    }

    /**
     * Builds the factory under test with no instance creators, field names kept unchanged as keys
     * and Gson's default exclusions.
     */
    static ReflectiveTypeAdapterFactory reflective() {
        return new ReflectiveTypeAdapterFactory(
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()),
                FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);
    }

    @Test
    public void workQueueRunsQueuedWorkWithinItsCap() {
        List<Runnable> sent = new ArrayList<>();
        // Cap 2, and started work is handed to sent instead of running, so the test decides when
        // each task runs by running sent's entries itself.
        BoundedTaskQueue queue = new BoundedTaskQueue(2, sent::add);
        List<String> ran = new ArrayList<>();
        queue.submit(() -> ran.add("1"));
        queue.submit(() -> ran.add("2"));
        queue.submit(() -> ran.add("3"));
        BoundedTaskQueue.Cancellable fourth = queue.submit(() -> ran.add("4"));
        queue.submit(() -> ran.add("5"));
        // Only tasks 1 and 2 fit under the cap; 3, 4 and 5 wait.
        assertEquals(2, sent.size());

        // Cancelled while waiting, 4 never reaches sent. Trace: running 1 frees a slot for 5, the
        // newest waiting; running 2 then starts 3, giving 1, 2, 5, 3.
        fourth.cancel();
        // Each finished task starts the newest waiting one
        while (!sent.isEmpty()) {
            sent.remove(0).run();
            assertTrue(queue.activeCount <= 2);
        }
        assertEquals(Arrays.asList("1", "2", "5", "3"), ran);
        assertEquals(0, queue.activeCount);
    }

    @Test
    public void jsonOfAMapReadsBackItsQuotesBackslashesAndLineBreaks() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // The quotes in the key and the backslash and newline in the value must all be escaped for
        // org.json to parse the text back to the same strings.
        map.put("say \"hi\"", "C:\\dir\nnext");
        StringBuilder json = new StringBuilder();
        JsonUtil.appendMapAsJson(json, map);
        assertEquals("C:\\dir\nnext", new JSONObject(json.toString()).getString("say \"hi\""));
    }

    @Test
    public void progressStreamCountsBytesPerRequest() {
        RequestOutputStream stream = new RequestOutputStream(null);
        GraphRequest first = new GraphRequest();
        GraphRequest second = new GraphRequest();
        stream.setCurrentRequest(first);
        stream.write(new byte[10]);
        // Only the count is charged, 20 here, not the array's 100 or the offset 5.
        stream.write(new byte[100], 5, 20);
        stream.setCurrentRequest(second);
        stream.write(1);
        stream.setCurrentRequest(first);
        stream.write(new byte[4]);

        // Total 10 + 20 + 1 + 4 = 35; first gets 10 + 20 + 4 = 34 over its two turns, second the
        // single byte.
        assertEquals(35, stream.getTotalBytes());
        assertEquals(34, stream.getProgressMap().get(first).progress);
        assertEquals(1, stream.getProgressMap().get(second).progress);
    }

    @Test
    public void sparseArrayPutsGetsAndGrows() {
        SparseArrayMap<String> map = new SparseArrayMap<>();
        int capacity = map.keys.length;
        for (int i = 0; i < 30; i++) {
            // 17 and 30 share no factor, so the keys hit every value 0 to 29 once, in scrambled
            // order (0, 17, 4, 21, ...).
            int key = (i * 17) % 30;
            map.put(key, "v" + key);
        }
        assertTrue(map.keys.length > capacity);
        assertEquals(30, map.size());
        for (int i = 0; i < 30; i++) {
            // keyAt(i) == i shows the keys are kept sorted whatever the insertion order.
            assertEquals(i, map.keyAt(i));
            assertEquals("v" + i, map.get(i));
        }
        // Putting an existing key replaces its value and leaves size at 30.
        map.put(7, "seven");
        assertEquals("seven", map.get(7));
        assertEquals(30, map.size());
        assertNull(map.get(31));
        assertEquals("none", map.getOrDefault(-1, "none"));
        map.clear();
        assertNull(map.get(7));
    }

    @Test
    public void solverPiecesResolveAWidget() throws Exception {
        GroupNode first = new GroupNode();
        GroupNode second = new GroupNode();
        ConstraintWidget widget = new ConstraintWidget(0, 0, 10, 10);
        first.addChild(widget);
        // Adding the widget to second takes it out of first, so it has one parent at a time.
        second.addChild(widget);
        assertTrue(first.getChildren().isEmpty());
        assertSame(second, widget.getParent());

        ConstraintWidgetContainer container = new ConstraintWidgetContainer(0, 0, 400, 300);
        widget.setHorizontalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        widget.setVerticalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        widget.mLeft.mMargin = 8;
        widget.mRight.mMargin = 12;
        LinearSystem solver = new LinearSystem();
        // Width is the container's 400 less margins 8 and 12, so 380, starting at x 8; height is
        // the full 300 as no vertical margins are set.
        WidgetSizeResolver.applyMatchParentConstraints(container, solver, widget);
        assertEquals(8, widget.getX());
        assertEquals(380, widget.getWidth());
        assertEquals(300, widget.getHeight());
        assertEquals(2, widget.mHorizontalResolution);
        solver.minimize();
        // The right anchor solves to 8 + 380 = 388.
        assertEquals(388, solver.getObjectVariableValue(widget.mRight));
    }
}
