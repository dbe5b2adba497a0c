// Stand-in for the game's client: drops the items its arguments describe, ticks them 20 times, draws them.
package net.minecraft.client.main;

import java.util.stream.Stream;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import sydara.physics.DropItData;
import sydara.physics.DropitPhysics;

public class Main {
	/**
	 * Unlike the game's Main, which parses launch options and opens the client, this drops, ticks
	 * and draws the items its arguments list.
	 */
	public static void main(String[] args) {
		if (args.length == 0) {
			args = Stream.of("stone", "slime_block", "ice", "packed_ice", "blue_ice", "soul_sand", "water")
					.map(onto -> onto + ",stick,0,0,0").toArray(String[]::new);
		}
		MinecraftServer server = new MinecraftServer();
		server.method_3735();
		class_1542[] items = new class_1542[args.length];
		for (int i = 0; i < args.length; i++) {
			items[i] = drop(server.world, 40 * i, args[i]);
		}
		for (int tick = 1; tick <= 20; tick++) {
			for (int i = 0; i < items.length; i++) {
				class_1542 item = items[i];
				item.method_5773();
				class_243 v = item.method_18798();
				DropItData data = DropitPhysics.getData(item);
				System.out.printf("tick %2d %s: pos %.3f %.3f %.3f vel %.5f %.5f %.5f ground %b settled %b rot %.0f %.0f %.0f%n",
						tick, args[i], item.method_23317(), item.method_23318(), item.method_23321(), v.field_1352, v.field_1351,
						v.field_1350, item.onGround, data.settled, data.rotationX, data.rotationY, data.rotationZ);
			}
		}
		for (class_1542 item : items) {
			new class_916().method_3996(item, 0, 0, new class_4587(), null, 15728880);
		}
	}

	/** Lays a floor of ONTO around x, and drops ITEM two blocks above it. */
	public static class_1542 drop(class_1937 world, int x, String arg) {
		String[] a = arg.split(",");
		boolean water = a[0].equals("water");
		for (int dx = -16; dx <= 16; dx++) {
			for (int z = -16; z <= 16; z++) {
				world.setBlock(x + dx, 0, z, water ? class_2246.field_10340 : class_2246.BY_NAME.get(a[0]));
				for (int y = 1; water && y <= 2; y++) {
					world.setBlock(x + dx, y, z, class_2246.field_10382);
				}
			}
		}
		class_2248 block = class_2246.BY_NAME.get(a[1]);
		class_1542 item = new class_1542(world, x + 0.5, 2, 0.5,
				new class_1799(block != null ? new class_1747(block) : new class_1792(a[1])));
		item.method_18800(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
		if (a.length > 5 && a[5].equals("sneak")) {
			item.owner = new class_1297(world) {};
			item.owner.sneaking = true;
		}
		return item;
	}
}
