/*
 * Calls kotlin.collections factories through their Java-facing classes. It checks the returned
 * objects against java.util's contracts for equals, hashCode, toString, indexing and iteration.
 * The first test also checks that the empty list's class was loaded from the project's compiled
 * classes. Its assertion message reports the actual path.
 */
package kotlin_collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import org.junit.Test;

/** Covers the project's kotlin.collections empty objects through the Kotlin stdlib's API. */
public class EmptyCollectionsTest {

    @Test
    public void emptyListIsTheProjectsClassAndBehaves() {
        List<String> list = CollectionsKt.emptyList();
        // The code source of the class gives the jar or directory it was loaded from.
        // target/classes is Maven's output directory for the project's main sources.
        String location = list.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        assertTrue(location, location.contains("target/classes"));

        assertTrue(list.isEmpty());
        // Equality with a new ArrayList follows the List contract of equal elements in order, so
        // the classes need not match.
        assertEquals(list, new ArrayList<String>());
        // List.hashCode starts at 1 and folds in each element, so an empty list hashes to 1. Empty
        // sets and maps hash to 0, the sum of no elements.
        assertEquals(1, list.hashCode());
        assertEquals("[]", list.toString());
        // get(0) on an empty list must throw IndexOutOfBoundsException rather than return null.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(0));
        assertFalse(list.iterator().hasNext());
        assertTrue(list.subList(0, 0).isEmpty());
    }

    @Test
    public void emptySetAndMapBehave() {
        Set<String> set = SetsKt.emptySet();
        assertTrue(set.isEmpty());
        assertEquals(set, new HashSet<String>());
        assertEquals(0, set.hashCode());
        assertEquals("[]", set.toString());
        assertFalse(set.iterator().hasNext());

        Map<String, String> map = MapsKt.emptyMap();
        assertTrue(map.isEmpty());
        assertEquals(map, new HashMap<String, String>());
        assertEquals(0, map.hashCode());
        assertEquals("{}", map.toString());
        assertFalse(map.entrySet().iterator().hasNext());
    }

    @Test
    public void singleElementListAndSetBehave() {
        // The one-element factories must equal the JDK's List.of and Set.of by content.
        assertEquals(List.of("x"), CollectionsKt.listOf("x"));
        assertEquals(Set.of("x"), SetsKt.setOf("x"));
    }
}
