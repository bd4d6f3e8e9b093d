// Stand-in for Minecraft's client (the game is not served here): its tick does what the game
// does around the mod; nothing moves by itself.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();
    /** Shots fired by the player, for a scene to read. */
    public int shots;

    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1724 != null) useKey(field_1724);
        if (field_1687 != null) for (class_1297 entity : field_1687.entities) entity.tick();
    }

    private void useKey(class_746 player) {
        class_1799 main = player.method_6047(), used = player.method_6030();
        // An item that has left the hands is no longer used, and has no effect.
        if (player.method_6115() && used != main && used != player.method_6079()) player.use(null);
        if (field_1690.field_1904.pressed) {
            if (main.method_31574(class_1802.field_8399) && class_1764.method_7781(main)) {
                main.charged = false;
                shots++;
            } else if (player.method_6115()) {
                player.useTicks++;
            } else if (main.method_31574(class_1802.field_8102) || main.method_31574(class_1802.field_8399)) {
                player.use(main);
            } else if (player.method_6079().method_31574(class_1802.field_8255)) {
                player.use(player.method_6079());
            }
        } else if (player.method_6115()) {
            if (used.method_31574(class_1802.field_8102) && class_1753.method_7722(player.method_6048()) >= 0.1f) shots++;
            if (used.method_31574(class_1802.field_8399)
                    && player.method_6048() >= class_1764.method_7775(used, player)) used.charged = true;
            player.use(null);
        }
    }
}
