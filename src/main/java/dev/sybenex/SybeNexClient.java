package dev.sybenex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Entrypoint + per-tick driver. Toggle with the keybind (default: P).
 */
public class SybeNexClient implements ClientModInitializer {

    private static class_304 toggleKey;
    private static boolean active = false;
    private static final CombatController CONTROLLER = new CombatController();

    @Override
    public void onInitializeClient() {
        // Default key P (80).
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.sybenex.toggle",
                class_3675.class_307.field_1668,
                80,
                // a per-mod keybinding category
                class_304.class_11900.method_74698(class_2960.method_60655("sybenex", "controls"))));

        ClientTickEvents.START_CLIENT_TICK.register(SybeNexClient::onTick);

        // Switch off when the play connection ends.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            active = false;
        });
    }

    private static void onTick(class_310 mc) {
        // drain the toggle key every tick so every press is handled
        while (toggleKey.method_1436()) {
            toggle(mc);
        }
        if (!active) return;

        if (mc.field_1724 == null || mc.field_1687 == null) {
            active = false;
            return;
        }

        CONTROLLER.tick(mc, mc.field_1724);
    }

    private static void toggle(class_310 mc) {
        active = !active;
        if (!active) {
            CONTROLLER.reset();
            // release all held keys immediately when switching off — otherwise a
            // key left held can carry the player into a wall.
            class_304.method_1424();
        }
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(
                    class_2561.method_43470("Auto-PvP: " + (active ? "ON" : "OFF")), true);
        }
    }
}
