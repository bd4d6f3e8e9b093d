// Stand-in for Minecraft's interaction manager (the game is not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    /** Every entity attacked, in order, for a scene to read. */
    public final List<class_1297> attacked = new ArrayList<>();

    /** Attacks: records the attack and restarts the attacker's cooldown. */
    public void method_2918(class_1657 player, class_1297 target) {
        attacked.add(target);
        player.ticksSinceAttack = 0;
    }
}
