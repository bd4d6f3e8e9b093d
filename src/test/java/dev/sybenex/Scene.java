package dev.sybenex;

import java.util.List;
import java.util.function.BooleanSupplier;

import example.Example;
import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The host's part for the tests: the mod is loaded once from fabric.mod.json, as the game does,
 * and each test gets a new world on the one client, with the player alone in it and Auto-PvP off.
 */
final class Scene {
    static final class_310 client = new class_310();
    static class_746 player;

    static {
        try {
            Example.loadMod();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Scene() {}

    static void reset() {
        client.field_1687 = new class_638();
        client.field_1755 = null;
        client.field_1724 = player = add(new class_746("Player", 0, 0, 0));
        client.field_1761.attacked.clear();
        client.shots = 0;
        toggleTo(false);
    }

    static <T extends class_1297> T add(T entity) {
        client.field_1687.entities.add(entity);
        return entity;
    }

    static class_1588 zombie(double x, double z) { return add(new class_1588("Zombie", x, 0, z)); }

    static class_1799 give(int slot, class_1792 item) {
        return player.method_31548().stacks[slot] = new class_1799(item);
    }

    static void run(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    /** Ticks until the condition holds; false when it has not within the ticks. */
    static boolean within(int ticks, BooleanSupplier condition) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** Presses P, ticks once and returns the last action-bar message. */
    static String pressP() {
        class_304.press(80);
        client.tick();
        List<String> messages = player.messages;
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    static void toggleTo(boolean on) {
        if (!pressP().equals(on ? "Auto-PvP: ON" : "Auto-PvP: OFF")) pressP();
    }

    static boolean attacked(class_1297 entity) { return client.field_1761.attacked.contains(entity); }
}
