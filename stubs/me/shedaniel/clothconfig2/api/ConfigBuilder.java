package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's ConfigBuilder: collects categories and the saving runnable. */
public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private class_2561 title = class_2561.method_30163("");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /**
     * This stub ignores the parent; Cloth Config keeps it as the screen to return to when the
     * config screen closes.
     */
    public ConfigBuilder setParentScreen(class_437 parent) { return this; }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory c : categories) if (c.name.equals(name)) return c;
        ConfigCategory c = new ConfigCategory(name);
        categories.add(c);
        return c;
    }

    public class_437 build() { return new ClothConfigScreen(title, categories, savingRunnable); }
}
