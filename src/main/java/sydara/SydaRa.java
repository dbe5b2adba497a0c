/*
 * Entry point for both initializer types: common startup writes one info line through a logger
 * named by MOD_ID, and client startup does nothing.
 */
package sydara;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SydaRa implements ModInitializer, ClientModInitializer {
	public static final String MOD_ID = "sydara";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Just Drop It!");
	}

	@Override
	public void onInitializeClient() {
	}
}
