// Stand-in for Minecraft's key binding (the game is not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's bindings: the options' own and those that mods register. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final int code;
    public final class_11900 category;
    public boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** The host's part: a press of the key with this code queues one press on its bindings. */
    public static void press(int code) {
        for (class_304 binding : ALL) if (binding.code == code) binding.timesPressed++;
    }

    /** Was pressed: consumes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) { this.pressed = pressed; }

    /** Releases every binding. */
    public static void method_1424() {
        for (class_304 binding : ALL) binding.pressed = false;
    }

    /** Key binding category. */
    public static final class class_11900 {
        public final class_2960 id;

        private class_11900(class_2960 id) { this.id = id; }

        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
