package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper; the binding itself already listens to its key. */
public final class KeyBindingHelper {
    /**
     * This only returns the binding. Fabric API also adds it to the game's key bindings.
     */
    public static class_304 registerKeyBinding(class_304 binding) { return binding; }
}
