/*
 * Tests PreferenceCache under Robolectric, building each instance from the test application
 * context. Empty or null names must throw NullPointerException. A string written through one
 * instance must be readable from a fresh instance with the same name, but not from one with
 * another name. A list of Item objects must round-trip through putObject and getList, and stored
 * text that is malformed or does not match Item must make getList return null.
 */
package com.baijiayun.persistence;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceCacheTest {

    /**
     * Plain holder whose two fields are checked after getList rebuilds the list.
     */
    static class Item {
        String name;
        int count;

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    private PreferenceCache open(String name) {
        return new PreferenceCache(RuntimeEnvironment.getApplication(), name);
    }

    @Test
    public void emptyOrNullNameThrows() {
        assertThrows(NullPointerException.class, () -> open(""));
        assertThrows(NullPointerException.class, () -> open(null));
    }

    @Test
    public void stringsAreSharedByName() {
        open("c").putString("k", "v");
        assertEquals("v", open("c").getString("k"));
        // A missing key reads as an empty string, not null.
        assertEquals("", open("c").getString("unset"));
        assertEquals("", open("other").getString("k"));
    }

    @Test
    public void objectListRoundTripsAndNullIsSkipped() {
        PreferenceCache cache = open("c");
        cache.putObject("k", Arrays.asList(new Item("a", 1), new Item("b", 2)));
        // Writing null must leave the stored list in place, so the read below still finds both
        // items.
        cache.putObject("k", null);
        LinkedList<Item> list = cache.getList("k", Item.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).name);
        assertEquals(2, list.get(1).count);
        assertTrue(cache.getList("unset", Item.class).isEmpty());
    }

    @Test
    public void badJsonGivesNull() {
        PreferenceCache cache = open("c");
        cache.putString("k", "[{");
        assertNull(cache.getList("k", Item.class));
        // "[1,2]" is valid JSON, but numbers cannot become Item objects, so this also expects
        // null.
        cache.putString("k", "[1,2]");
        assertNull(cache.getList("k", Item.class));
    }
}
