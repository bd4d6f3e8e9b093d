// Stand-in for Minecraft's client player (the game is not served here).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(String name, double x, double y, double z) { super(name, x, y, z); }
}
