// Stand-in for the game's Blocks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2246 {
	public static final Map<String, class_2248> BY_NAME = new HashMap<>();
	public static final class_2248 field_10124 = add("air", 0), field_10340 = add("stone", 1),
			field_10382 = add("water", 0), field_10295 = add("ice", 1), field_10225 = add("packed_ice", 1),
			field_10384 = add("blue_ice", 1), field_10114 = add("soul_sand", 14 / 16.0),
			field_10030 = add("slime_block", 1);

	private static class_2248 add(String name, double height) {
		class_2248 block = new class_2248(name, height);
		BY_NAME.put(name, block);
		return block;
	}
}
