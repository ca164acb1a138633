package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's entry builders and the entries they build, in one class: build()
 * returns the entry itself. An edit that can't be parsed, or an int outside min..max, is refused.
 */
public class ConfigEntry<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private T value;
    private T defaultValue;
    private Integer min, max;
    private class_2561[] tooltip = {};
    private Consumer<T> saveConsumer = v -> {};

    ConfigEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() { return this; }

    /** Takes the typed text as the new value, or returns why it is refused. */
    public String edit(String text) {
        T v;
        try {
            v = parser.apply(text);
        } catch (IllegalArgumentException e) {
            return "not a valid " + value.getClass().getSimpleName().toLowerCase();
        }
        if (min != null && (Integer) v < min) return "less than the minimum " + min;
        if (max != null && (Integer) v > max) return "more than the maximum " + max;
        value = v;
        return null;
    }

    public void resetToDefault() { value = defaultValue; }

    public void save() { saveConsumer.accept(value); }

    @Override
    public String toString() {
        return name + " = " + value + " (default " + defaultValue + (min != null ? ", " + min + ".." + max : "") + ")"
                + (tooltip.length > 0 ? " - " + tooltip[0] : "");
    }
}
