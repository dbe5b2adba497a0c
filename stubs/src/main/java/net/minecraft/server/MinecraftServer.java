// Stand-in for the game's server: its loadWorld makes an empty world.
package net.minecraft.server;

import net.minecraft.class_1937;

public class MinecraftServer {
	public class_1937 world;

	public void method_3735() {
		world = new class_1937(false) {};
	}
}
