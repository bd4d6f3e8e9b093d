// Stand-in for Minecraft's player inventory (the game is not served here).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /** Slots 0-8 are the hotbar. */
    public final class_1799[] stacks = new class_1799[36];
    private int selected;

    public class_1661() { Arrays.fill(stacks, class_1799.EMPTY); }

    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public int method_5439() { return stacks.length; }
    public int method_67532() { return selected; }
    public void method_61496(int slot) { selected = slot; }
}
