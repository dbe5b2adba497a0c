// Stand-in for the game's World: block states by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final boolean client;

	protected class_1937(boolean client) { this.client = client; }

	public boolean method_8608() { return client; }
	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
	public void setBlock(int x, int y, int z, class_2248 block) { blocks.put(new class_2338(x, y, z), block.method_9564()); }
}
