// Stand-in for Minecraft's bow (the game is not served here).
package net.minecraft;

public class class_1753 {
    /** Pull progress after the ticks of use, at most 1. */
    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0f;
        return Math.min((f * f + f * 2.0f) / 3.0f, 1.0f);
    }
}
