package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's built screen: its categories, and Save. */
public class ClothConfigScreen extends class_437 {
    public final class_2561 title;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Runs every entry's save consumer, then the saving runnable. */
    public void save() {
        for (ConfigCategory c : categories) c.entries.forEach(ConfigEntry::save);
        savingRunnable.run();
    }
}
