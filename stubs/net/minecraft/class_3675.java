// Stand-in for Minecraft's input utilities (the game is not served here).
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    /** Input type. */
    public enum class_307 { field_1668 }
}
