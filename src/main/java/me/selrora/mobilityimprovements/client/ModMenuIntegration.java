/*
 * Builds the Mod Menu config screen with Cloth Config. Each time the screen opens, it takes the
 * loaded Config or a fresh default one and adds HUD, gameplay and key entries whose save consumers
 * write into that same object. The saving runnable then installs the object as CONFIG and writes
 * it through ConfigManager. When a config was already loaded, the entries edit the live object, so
 * code that reads CONFIG on use sees the new values once they are saved.
 */
package me.selrora.mobilityimprovements.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.selrora.mobilityimprovements.Mobilityimprovements;
import me.selrora.mobilityimprovements.config.Config;
import me.selrora.mobilityimprovements.config.ConfigManager;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Fall back to defaults when no config is loaded
            Config cfg = Mobilityimprovements.CONFIG != null ? Mobilityimprovements.CONFIG : new Config();

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_30163("Mobility Improvements Config"));

            // Save handler
            builder.setSavingRunnable(() -> {
                // Needed when the screen started from a new default object; otherwise this
                // reassigns the same instance.
                Mobilityimprovements.CONFIG = cfg;
                ConfigManager.save(cfg);
            });

            ConfigEntryBuilder eb = ConfigEntryBuilder.create();

            // HUD category
            ConfigCategory hud = builder.getOrCreateCategory(class_2561.method_30163("HUD"));
            // Each default value is what the entry's reset restores, and min and max bound what
            // can be entered.
            hud.addEntry(eb.startBooleanToggle(class_2561.method_30163("Enable HUD"), cfg.hudEnabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(val -> cfg.hudEnabled = val)
                    .build());
            // CooldownHud subtracts the stored value from the screen height.
            hud.addEntry(eb.startIntField(class_2561.method_30163("HUD Y Offset"), cfg.hudYOffset)
                    .setTooltip(class_2561.method_30163("Higher = moves up"))
                    .setMin(0).setMax(200)
                    .setDefaultValue(52)
                    .setSaveConsumer(val -> cfg.hudYOffset = val)
                    .build());


            // Gameplay category
            ConfigCategory gp = builder.getOrCreateCategory(class_2561.method_30163("Gameplay"));
            // A value of 0 means no cooldown, since the server only denies while the remaining
            // count is above 0.
            gp.addEntry(eb.startIntField(class_2561.method_30163("Dash Cooldown (ticks)"), cfg.dashCooldownTicks)
                    .setMin(0).setMax(200)
                    .setDefaultValue(40)
                    .setSaveConsumer(val -> cfg.dashCooldownTicks = val)
                    .build());
            // A cost of 0 makes the action free, as tryConsumeFood accepts any cost of 0 or less.
            gp.addEntry(eb.startIntField(class_2561.method_30163("Hunger Cost: Dash"), cfg.hungerCostDash)
                    .setMin(0).setMax(20)
                    .setDefaultValue(1)
                    .setSaveConsumer(val -> cfg.hungerCostDash = val)
                    .build());
            gp.addEntry(eb.startIntField(class_2561.method_30163("Hunger Cost: Double Jump"), cfg.hungerCostDoubleJump)
                    .setMin(0).setMax(20)
                    .setDefaultValue(1)
                    .setSaveConsumer(val -> cfg.hungerCostDoubleJump = val)
                    .build());

            // Keybind category (GLFW key code)
            ConfigCategory key = builder.getOrCreateCategory(class_2561.method_30163("Keybind Default"));
            // Only the key binding's default follows this value, and Keybinds reads it once at
            // client start.
            key.addEntry(eb.startIntField(class_2561.method_30163("Dash Default Key (GLFW code)"), cfg.dashDefaultKey)
                    .setTooltip(class_2561.method_30163("e.g. c=67, SPACE=32, LSHIFT=340"))
                    .setMin(0).setMax(400)
                    .setDefaultValue(67)
                    .setSaveConsumer(val -> cfg.dashDefaultKey = val)
                    .build());

            return builder.build();
        };
    }
}
