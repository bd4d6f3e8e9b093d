// Stand-in for Minecraft's creeper (the game is not served here).
package net.minecraft;

public class class_1548 extends class_1588 {
    public class_1548(String name, double x, double y, double z) { super(name, x, y, z); }
}
