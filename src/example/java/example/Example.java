// The host's part, on the stand-in in stubs/: loads the mod through its fabric.mod.json as Fabric
// Loader does, then ticks the client over one scene and prints what the mod does in it.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1588;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Example {
    private Example() {}

    /** Creates each client entrypoint named in fabric.mod.json and initializes it. */
    public static void loadMod() throws Exception {
        // Reads fabric.mod.json from the classpath root and uses only entrypoints.client, taking
        // each element as a class name; a missing file, object or array throws instead of loading
        // nothing.
        try (Reader in = new InputStreamReader(
                Example.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                // Entrypoints are created and initialized one by one in file order; each class
                // needs a no-argument constructor this code can call and must implement
                // ClientModInitializer, or the cast throws.
                ClientModInitializer mod = (ClientModInitializer) Class.forName(entry.getAsString())
                        .getDeclaredConstructor().newInstance();
                mod.onInitializeClient();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // Loading comes first because class_304.press only queues presses on bindings already in
        // class_304.ALL; without it the mod's key would miss the press below.
        loadMod();
        class_310 client = new class_310();
        class_746 player = new class_746("Player", 0, 0, 0);
        class_1588 zombie = new class_1588("Zombie", 0, 0, 16);
        client.field_1724 = player;
        client.field_1687 = new class_638();
        client.field_1687.entities.add(player);
        client.field_1687.entities.add(zombie);
        class_1661 inventory = player.method_31548();
        inventory.stacks[3] = new class_1799(class_1802.field_8102);
        inventory.stacks[5] = new class_1799(class_1802.field_8802);
        inventory.stacks[20] = new class_1799(class_1802.field_8107);
        player.offHand = new class_1799(class_1802.field_8255);

        // slot starts at the selected hotbar slot, and shots, attacks and messages count what has
        // already been printed, so each loop below prints only entries added since the last tick.
        int slot = inventory.method_67532(), shots = 0, attacks = 0, messages = 0;
        boolean blocking = false;
        // Code 80 is the key the tests press as P; it is pressed before the first tick and again
        // on the last (tick 300), so the run shows the mod on and then its state once off.
        class_304.press(80);
        for (int tick = 0; tick <= 300; tick++) {
            if (tick == 300) class_304.press(80);
            // The zombie walks in to 2 blocks and, within 3, swings every 12 ticks.
            zombie.z = Math.max(2.0, zombie.z - 0.1);
            // From z 16 at 0.1 a tick, the zombie reaches 3 at about tick 130 and stops at 2 about
            // ten ticks later, so swings start at tick 132.
            if (zombie.z <= 3.0 && tick % 12 == 0) zombie.method_6104(class_1268.field_5808);
            client.tick();

            for (; messages < player.messages.size(); messages++) {
                System.out.println(tick + ": action bar: " + player.messages.get(messages));
            }
            if (inventory.method_67532() != slot) {
                slot = inventory.method_67532();
                System.out.println(tick + ": hotbar slot " + slot + " (" + name(player.method_6047()) + ")");
            }
            for (; shots < client.shots; shots++) {
                System.out.printf("%d: shot at the zombie %.1f blocks away%n", tick, zombie.z);
            }
            for (; attacks < client.field_1761.attacked.size(); attacks++) {
                System.out.printf("%d: attack on the zombie %.1f blocks away%n", tick, zombie.z);
            }
            if (player.method_6039() && !blocking) System.out.println(tick + ": shield up");
            blocking = player.method_6039();
        }
        StringBuilder held = new StringBuilder();
        for (class_304 key : class_304.ALL) if (key.pressed) held.append(' ').append(key.translationKey);
        System.out.println("keys held at the end:" + (held.length() == 0 ? " none" : held));
    }

    /**
     * Compares items by identity only; an empty stack, whose item is null, and any other item give
     * "other".
     */
    private static String name(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8102)) return "bow";
        return stack.method_31574(class_1802.field_8802) ? "diamond sword" : "other";
    }
}
