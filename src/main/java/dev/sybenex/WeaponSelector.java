/*
 * Reports which hotbar slot holds an item for a requested role, and whether any inventory slot
 * holds one of three ammo items. find maps the role to a preference list and passes it to best,
 * which scans slots 0-8 for each item in turn.
 */
package dev.sybenex;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;

public final class WeaponSelector {

    public enum Role { SWORD, AXE, BOW, CROSSBOW }

    private WeaponSelector() {}

    /**
     * Order matters here: best returns the slot of the earliest listed item found in the hotbar,
     * not the lowest slot.
     */
    private static final class_1792[] SWORDS = {
        class_1802.field_22022, class_1802.field_8802, class_1802.field_8371,
        class_1802.field_8528, class_1802.field_8845, class_1802.field_8091
    };
    private static final class_1792[] AXES = {
        class_1802.field_22025, class_1802.field_8556, class_1802.field_8475,
        class_1802.field_8062, class_1802.field_8825, class_1802.field_8406
    };

    public static int find(class_746 player, Role role) {
        class_1661 inv = player.method_31548();
        switch (role) {
            case SWORD:    return best(inv, SWORDS);
            case AXE:      return best(inv, AXES);
            case BOW:      return best(inv, class_1802.field_8102);
            case CROSSBOW: return best(inv, class_1802.field_8399);
        }
        // Each enum constant returns above, so this only satisfies the compiler.
        return -1;
    }

    // Hotbar slot (0-8) of the first item found in order of preference, or -1.
    private static int best(class_1661 inv, class_1792... order) {
        for (class_1792 item : order) {
            // If the first listed item is in slot 7 and the second is in slot 2, best returns 7,
            // because the outer loop tries items in order.
            for (int i = 0; i < 9; i++) {
                if (inv.method_5438(i).method_31574(item)) return i;
            }
        }
        return -1;
    }

    public static boolean hasAmmo(class_746 player) {
        class_1661 inv = player.method_31548();
        // Unlike best, this scans every inventory slot, not just the hotbar, and stops at the
        // first match.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8107)
                    || stack.method_31574(class_1802.field_8236)
                    || stack.method_31574(class_1802.field_8087)) {
                return true;
            }
        }
        return false;
    }
}
