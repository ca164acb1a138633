/*
 * Registers the dash key binding in the movement category through Fabric's helper; MovementClient
 * polls DASH_KEY every tick, so register runs during client init, before those ticks.
 */
package me.selrora.mobilityimprovements.client;

import me.selrora.mobilityimprovements.Mobilityimprovements;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class Keybinds {
    public static class_304 DASH_KEY;

    public static void register() {
        // The config supplies only the binding's initial default and is read once here; without a
        // loaded config the default is 67.
        int defKey = (Mobilityimprovements.CONFIG != null) ? Mobilityimprovements.CONFIG.dashDefaultKey : 67;
        DASH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.mobilityimprovements.dash",
                class_3675.class_307.field_1668,
                defKey, // Default key (GLFW code). 'C' is 67.
                "key.categories.movement"
        ));
    }
}
