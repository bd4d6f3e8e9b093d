// Stand-in for Minecraft's player (the game is not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public boolean spectator, creative;
    public int ticksSinceAttack;
    /** The action-bar messages shown, for a scene to read. */
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();

    public class_1657(String name, double x, double y, double z) { super(name, x, y, z); }

    public boolean method_7325() { return spectator; }
    public boolean method_68878() { return creative; }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    public class_1799 method_6047() { return inventory.method_5438(inventory.method_67532()); }

    /** Attack cooldown period in ticks: 20 / attack speed of the main-hand item. */
    public float method_7279() { return (float) (20.0 / method_6047().attackSpeed()); }

    /** Attack cooldown progress. */
    public float method_7261(float base) {
        return (float) class_3532.method_15350((ticksSinceAttack + base) / method_7279(), 0, 1);
    }

    public void method_7353(class_2561 text, boolean actionBar) { messages.add(text.getString()); }

    @Override
    public void tick() {
        super.tick();
        ticksSinceAttack++;
    }
}
