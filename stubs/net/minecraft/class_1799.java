// Stand-in for Minecraft's item stack (the game is not served here).
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    public final class_1792 item;
    public boolean charged; // a crossbow's load

    public class_1799(class_1792 item) { this.item = item; }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    double attackSpeed() { return item == null ? 4.0 : item.attackSpeed; }
}
