/*
 * Client entry point that registers the dash key, the receivers for server replies, per-tick
 * movement input handling and the cooldown HUD.
 */
package me.selrora.mobilityimprovements.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MobilityimprovementsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Keybinds.register();
        NetClient.registerClientReceivers();
        MovementClient.registerClientEvents();
        CooldownHud.register();
    }
}
