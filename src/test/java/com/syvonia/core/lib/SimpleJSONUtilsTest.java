/*
 * Tests SimpleJSONUtils, which turns JSON text, given directly or stored under a DataMap key, into
 * json-simple objects, arrays, DataMaps and lists of DataMaps, and converts them back. Each wrong
 * shape, malformed text or empty result is checked to give null, except a non-object array
 * element, which throws. The last test covers DataMap's typed getters, their defaults for missing
 * or blank values, and its ordering by the DataMap.sort entry.
 */
package com.syvonia.core.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

public class SimpleJSONUtilsTest {

    @Test
    public void textToJsonSimpleObjectsAndArrays() {
        DataMap set = new DataMap();
        set.put("obj", "{\"a\":1,\"b\":[1,2]}");
        set.put("arr", "[{\"a\":1},{}]");
        JSONObject obj = SimpleJSONUtils.parsingJSON(set, "obj");
        // json-simple parses whole numbers as Long, hence 1L and not 1.
        assertEquals(1L, obj.get("a"));
        assertEquals(2, ((JSONArray) obj.get("b")).size());
        assertEquals(2, SimpleJSONUtils.parsingJSONArray(set, "arr").size());
        assertNull(SimpleJSONUtils.parsingJSON(set, "missing"));
        // Array text asked for as an object gives null, as does malformed text on the next line.
        assertNull(SimpleJSONUtils.parsingJSON("[1]"));
        assertNull(SimpleJSONUtils.parsingJSON("{bad"));
        // Object text asked for as an array gives null, and so does an empty string.
        assertNull(SimpleJSONUtils.parsingJSONArray("{}"));
        assertNull(SimpleJSONUtils.parsingJSONArray(""));
    }

    @Test
    public void textToDataMapsAndBack() {
        DataMap set = new DataMap();
        set.put("json", "{\"n\":\"42\",\"d\":1.5,\"s\":\"x\",\"o\":{\"k\":\"v\"}}");
        DataMap map = SimpleJSONUtils.parsingJSONTextToDataMap(set, "json");
        // A quoted number stays a string when read into the DataMap, while the nested object stays
        // a JSONObject.
        assertEquals("42", map.getString("n"));
        assertEquals(1.5, map.getDouble("d"), 0);
        assertTrue(map.get("o") instanceof JSONObject);
        JSONObject back = SimpleJSONUtils.castDataMapToJSONObject(map);
        // Converting back turns the numeric string "42" into the number 42L, and leaves "x" as
        // text.
        assertEquals(42L, back.get("n"));
        assertEquals(1.5, back.get("d"));
        assertEquals("x", back.get("s"));
        assertEquals("v", ((JSONObject) back.get("o")).get("k"));
        // An empty object gives null, not an empty map.
        assertNull(SimpleJSONUtils.parsingJSONTextToDataMap("{}"));
        assertNull(SimpleJSONUtils.parsingJSONTextToDataMap("not json"));

        // The empty object in the middle is dropped, so three elements give two maps.
        List<DataMap> list = SimpleJSONUtils.castJSONArrayToListMap("[{\"a\":\"1\"},{},{\"a\":\"b\"}]");
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).getString("a"));
        list.add(new DataMap());
        JSONArray arr = SimpleJSONUtils.castListMapToJSONArray(list);
        // The added empty map is skipped, and the string "1" is written as the number 1.
        assertEquals("[{\"a\":1},{\"a\":\"b\"}]", arr.toJSONString());
        // An empty array gives null, not an empty list.
        assertNull(SimpleJSONUtils.castJSONArrayToListMap("[]"));
        try {
            // An element that is not an object is cast to one and throws ClassCastException.
            SimpleJSONUtils.castJSONArrayToListMap("[1]");
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void dataMapTypedGettersAndSortOrder() {
        DataMap map = new DataMap();
        map.put("i", "12");
        map.put("l", 3000000000L);
        map.put("b", "TRUE");
        map.put("f", "1.5");
        map.put("blank", " ");
        map.put("text", "x");
        assertEquals(12, map.getInt("i"));
        assertEquals(3000000000L, map.getLong("l"));
        // "TRUE" is read as true, while any other text such as "x" reads as false.
        assertTrue(map.getBoolean("b"));
        assertFalse(map.getBoolean("text"));
        assertEquals(1.5f, map.getFloat("f"), 0);
        assertEquals(1.5, map.getDouble("f"), 0);
        // A missing key reads as "" for strings and 0 for numbers.
        assertEquals("", map.getString("missing"));
        assertEquals(0, map.getInt("missing"));
        // A value that is only whitespace also reads as 0.
        assertEquals(0L, map.getLong("blank"));
        assertEquals(0.0, map.getDouble("blank"), 0);
        try {
            // Non-numeric text is not defaulted: getInt throws NumberFormatException.
            map.getInt("text");
            fail();
        } catch (NumberFormatException expected) {
        }

        List<DataMap> maps = new ArrayList<DataMap>();
        for (String s : Arrays.asList("10", "9", "-2")) {
            DataMap m = new DataMap();
            m.put(DataMap.sort, s);
            maps.add(m);
        }
        Collections.sort(maps);
        // The order is numeric, not by text; sorted as strings "10" would come before "9".
        assertEquals("-2,9,10", maps.get(0).getString(DataMap.sort) + "," + maps.get(1).getString(DataMap.sort) + "," + maps.get(2).getString(DataMap.sort));
        maps.get(0).put(DataMap.sort, "b");
        maps.get(2).remove(DataMap.sort);
        Collections.sort(maps);
        // After the change the map with no sort value comes first, then the number 9, then the
        // text "b".
        assertEquals("", maps.get(0).getString(DataMap.sort));
        assertEquals("9", maps.get(1).getString(DataMap.sort));
        assertEquals("b", maps.get(2).getString(DataMap.sort));
    }
}
