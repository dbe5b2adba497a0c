// Stand-in for the game's Item: a flat item of the given name.
package net.minecraft;

public class class_1792 {
	private final String name;

	public class_1792(String name) { this.name = name; }

	@Override public String toString() { return name; }
}
