/*
 * Checks the generated R class by reflection. Every resource id outside styleable must have a top
 * byte of 0x7f, each nested class must keep one type byte of its own, and no id may repeat. Each
 * styleable index constant must name an attribute table and fall inside it. It must point at its
 * attribute's id, with android-prefixed names resolved against the platform's android.R.attr, and
 * every table slot must get exactly one constant.
 */
package com.norvitia.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

	@Test
	public void resourceIdsCarryPackageAndTypeAndAreUnique() throws Exception {
		Map<Integer, String> typeOwners = new HashMap<Integer, String>();
		Map<Integer, String> idOwners = new HashMap<Integer, String>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// Styleable holds int[] tables and index constants rather than ids, so the id checks
			// would not fit it.
			if (type == R.styleable.class) {
				continue;
			}
			Integer typeByte = null;
			for (Field field : type.getDeclaredFields()) {
				String name = type.getSimpleName() + "." + field.getName();
				assertEquals(name, int.class, field.getType());
				int id = field.getInt(null);
				assertEquals(name, 0x7f, id >>> 24);
				// The middle byte is the resource type, so 0x7f040001 gives 0x04.
				int idType = (id >> 16) & 0xff;
				// The first field fixes this class's type byte, and put returns an earlier owner
				// if another class already claimed that byte.
				if (typeByte == null) {
					typeByte = idType;
					assertNull("type byte of " + name + " is taken by " + typeOwners.get(typeByte),
							typeOwners.put(typeByte, type.getSimpleName()));
				}
				assertEquals(name, typeByte.intValue(), idType);
				assertNull(name + " has the id of " + idOwners.get(id), idOwners.put(id, name));
			}
		}
	}

	@Test
	public void styleableIndexConstantsPointAtTheirAttributes() throws Exception {
		Map<String, int[]> tables = new HashMap<String, int[]>();
		Map<String, boolean[]> covered = new HashMap<String, boolean[]>();
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() == int[].class) {
				int[] entries = (int[]) field.get(null);
				tables.put(field.getName(), entries);
				covered.put(field.getName(), new boolean[entries.length]);
			}
		}
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() != int.class) {
				continue;
			}
			String name = field.getName();
			String table = null;
			for (String candidate : tables.keySet()) {
				// The longest matching prefix wins, so a constant goes to the most specific table
				// when one table's name begins with another's plus an underscore.
				if (name.startsWith(candidate + "_") && (table == null || candidate.length() > table.length())) {
					table = candidate;
				}
			}
			assertNotNull(name + " names no table", table);
			int[] entries = tables.get(table);
			int index = field.getInt(null);
			assertTrue(name + " = " + index + " lies outside " + table, index >= 0 && index < entries.length);
			// For example, PullToRefresh_ptrMode leaves ptrMode.
			String attr = name.substring(table.length() + 1);
			int expected = attr.startsWith("android_")
					? android.R.attr.class.getField(attr.substring("android_".length())).getInt(null)
					: R.attr.class.getField(attr).getInt(null);
			assertEquals(name, expected, entries[index]);
			// These flags catch two constants on one slot, and the final loop catches slots with
			// none.
			assertTrue(table + "[" + index + "] has two index constants", !covered.get(table)[index]);
			covered.get(table)[index] = true;
		}
		for (Map.Entry<String, boolean[]> table : covered.entrySet()) {
			for (int i = 0; i < table.getValue().length; i++) {
				assertTrue(table.getKey() + "[" + i + "] has no index constant", table.getValue()[i]);
			}
		}
	}
}
