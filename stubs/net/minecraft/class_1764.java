// Stand-in for Minecraft's crossbow (the game is not served here).
package net.minecraft;

public class class_1764 {
    public static boolean method_7781(class_1799 stack) { return stack.charged; }

    /** Ticks to charge. */
    public static int method_7775(class_1799 stack, class_1309 user) { return 25; }
}
