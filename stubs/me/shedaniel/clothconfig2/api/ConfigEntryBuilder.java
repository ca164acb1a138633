package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder: the boolean toggle and the int field. */
public class ConfigEntryBuilder {
    public static ConfigEntryBuilder create() { return new ConfigEntryBuilder(); }

    /**
     * These return entries directly, unlike Cloth Config, whose start methods return builders.
     */
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException();
        });
    }

    public ConfigEntry<Integer> startIntField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, Integer::valueOf);
    }
}
