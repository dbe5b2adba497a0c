// Stand-in for the game's Block: a name and a collision height.
package net.minecraft;

public class class_2248 {
	private final String name;
	private final class_2680 state;

	public class_2248(String name, double height) {
		this.name = name;
		state = new class_2680(this, height);
	}

	public class_2680 method_9564() { return state; }
	@Override public String toString() { return name; }
}
