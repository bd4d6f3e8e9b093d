/*
 * Tests the mod's helper classes directly, on a bare player at the origin and a zombie 10 blocks
 * along +z, with no client, world or loaded mod. It covers weapon choice, the opponent profiler's
 * estimates and the aim ray test.
 */
package dev.sybenex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1268;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {
    private final class_746 player = new class_746("Player", 0, 0, 0);
    private final class_1588 zombie = new class_1588("Zombie", 0, 0, 10);

    @Test
    void weaponSelectorPrefersTheBetterWeaponOnTheHotbarAndAmmoAnywhere() {
        // The netherite sword in slot 7 beats the iron one in slot 1; the bow in slot 9 lies
        // outside the hotbar (0-8), so it gives -1, yet ammo counts in any slot, down to 35.
        class_1799[] stacks = player.method_31548().stacks;
        stacks[1] = new class_1799(class_1802.field_8371);
        stacks[7] = new class_1799(class_1802.field_22022);
        stacks[9] = new class_1799(class_1802.field_8102);
        assertEquals(7, WeaponSelector.find(player, WeaponSelector.Role.SWORD));
        assertEquals(-1, WeaponSelector.find(player, WeaponSelector.Role.BOW));
        assertFalse(WeaponSelector.hasAmmo(player));
        stacks[35] = new class_1799(class_1802.field_8236);
        assertTrue(WeaponSelector.hasAmmo(player));
    }

    @Test
    void profilerLearnsApproachRetreatAndTheSwingRhythm() {
        OpponentProfiler profiler = new OpponentProfiler();
        long tick = 0;
        for (; tick < 30; tick++) {
            zombie.z -= 0.2;
            profiler.update(player, zombie, tick);
        }
        assertTrue(profiler.aggression > 0.3);
        assertEquals(0.0, profiler.retreat);
        for (; tick < 100; tick++) {
            zombie.z += 0.2;
            profiler.update(player, zombie, tick);
        }
        assertTrue(profiler.retreat > 0.3);

        for (; tick <= 150; tick++) {
            if (tick % 10 == 0) zombie.method_6104(class_1268.field_5808);
            profiler.update(player, zombie, tick);
            zombie.tick();
        }
        assertTrue(profiler.hasSwingData(155));
        // Swings every 10 ticks, the last at 150: the next is due at about 160.
        assertEquals(5.0, profiler.ticksUntilNextSwing(155), 0.5);
    }

    @Test
    void rayHitsOnlyTheBoxUnderTheCrosshairWithinReach() {
        AimController aim = new AimController(new Humanizer());
        // At z 2.5 the box's near face is at 2.2, within reach 3; a yaw of 30 turns the ray away,
        // and at z 4 the near face at 3.7 is out of reach.
        zombie.z = 2.5;
        assertTrue(aim.rayHits(player, zombie, 3.0));
        player.yaw = 30;
        assertFalse(aim.rayHits(player, zombie, 3.0));
        player.yaw = 0;
        zombie.z = 4;
        assertFalse(aim.rayHits(player, zombie, 3.0));
    }
}
