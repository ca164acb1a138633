/*
 * Common mod entry point: loads or creates the shared CONFIG first, then starts per-player tick
 * bookkeeping and registers the server receivers for dash and double-jump requests.
 */
package me.selrora.mobilityimprovements;

import me.selrora.mobilityimprovements.config.Config;
import me.selrora.mobilityimprovements.config.ConfigManager;

import net.fabricmc.api.ModInitializer;

public class Mobilityimprovements implements ModInitializer {
    public static final String MOD_ID = "mobilityimprovements";
    public static Config CONFIG;

    @Override
    public void onInitialize() {
        CONFIG = ConfigManager.loadOrCreate();
        PlayerState.register();
        NetCommon.registerServerReceivers();
    }
}
