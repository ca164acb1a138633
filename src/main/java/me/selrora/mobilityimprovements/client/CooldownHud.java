/*
 * Client HUD bar for the dash cooldown: NetClient calls setDashCooldown after a confirmed dash, a
 * client tick handler counts the remaining ticks down, and onHudRender draws a centred bar that
 * fills as readiness returns, with a seconds label above it.
 */
package me.selrora.mobilityimprovements.client;

import me.selrora.mobilityimprovements.Mobilityimprovements;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class CooldownHud implements HudRenderCallback {
    private static int dashCooldownTicks = 0;
    /**
     * Starting value of the current cooldown, kept as the denominator of the fill fraction.
     */
    private static int dashCooldownMax = 0;

    public static void setDashCooldown(int ticks) {
        dashCooldownTicks = ticks;
        dashCooldownMax = ticks;
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (dashCooldownTicks > 0) dashCooldownTicks--;
        });
        HudRenderCallback.EVENT.register(new CooldownHud());
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        if (dashCooldownTicks <= 0) return;
        class_310 mc = class_310.method_1551();
        // Nothing is drawn while the HUD is hidden or there is no player.
        if (mc.field_1690.field_1842 || mc.field_1724 == null) return;

        boolean hudEnabled = (Mobilityimprovements.CONFIG == null) || Mobilityimprovements.CONFIG.hudEnabled;
        if (!hudEnabled) return;

        int yOffset = Mobilityimprovements.CONFIG != null ? Mobilityimprovements.CONFIG.hudYOffset : 55;

        int sw = ctx.method_51421();
        int sh = ctx.method_51443();
        int barWidth = 100;
        int barHeight = 6;
        int x = (sw - barWidth) / 2;
        // The offset is measured up from the bottom edge, so larger values raise the bar.
        int y = sh - yOffset;

        // Background
        ctx.method_25294(x, y, x + barWidth, y + barHeight, 0x88000000);

        // Fill proportional to readiness
        float pct = dashCooldownMax > 0 ? 1.0f - (dashCooldownTicks / (float)dashCooldownMax) : 1.0f;
        int fill = (int)(barWidth * pct);
        ctx.method_25294(x, y, x + fill, y + barHeight, 0xCCFFFFFF);

        // Label
        String label = String.format("Dash CD: %.1fs", Math.max(0.0f, dashCooldownTicks / 20.0f));
        int tw = mc.field_1772.method_1727(label);
        ctx.method_51433(mc.field_1772, label, x + (barWidth - tw)/2, y - 10, 0xFFFFFFFF, false);
    }
}
