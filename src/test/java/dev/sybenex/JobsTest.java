/*
 * Tests the mod end to end through Scene. Each test starts from a fresh scene, places entities and
 * items, switches Auto-PvP with P and ticks the client. It then checks the records the host keeps:
 * action-bar messages, key bindings, the selected hotbar slot, client.shots and the attack list.
 * within() bounds every wait, so behaviour that never happens fails instead of hanging. The last
 * test checks Ballistics.solve on its own by flying the angles it returns.
 */
package dev.sybenex;

import static dev.sybenex.Scene.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job of ../shared/jobs.md, through the mod as the host loads and ticks it. */
class JobsTest {

    /**
     * Scene's static block has already loaded the mod once; reset gives each test a new world and
     * player, no recorded attacks or shots, and Auto-PvP off.
     */
    @BeforeEach
    void newScene() { Scene.reset(); }

    @Test
    void loadRegistersTheToggleKeyOnceWithLangNames() throws Exception {
        // A single binding with code 80, the key pressed as P, shows the toggle was registered
        // once; the lang file is checked for both keys, not their text.
        List<class_304> keys = class_304.ALL.stream().filter(key -> key.code == 80).toList();
        assertEquals(1, keys.size());
        assertEquals("key.sybenex.toggle", keys.get(0).translationKey);
        assertEquals("sybenex:controls", keys.get(0).category.id.toString());
        try (Reader in = new InputStreamReader(
                getClass().getResourceAsStream("/assets/sybenex/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonObject lang = JsonParser.parseReader(in).getAsJsonObject();
            assertTrue(lang.has("key.sybenex.toggle"));
            assertTrue(lang.has("key.category.sybenex.controls"));
        }
    }

    @Test
    void pTogglesAndOffReleasesEveryKey() {
        zombie(0, 2);
        assertEquals("Auto-PvP: ON", pressP());
        // With a zombie 2 blocks away the mod holds some binding within 40 ticks, and the one tick
        // of the OFF press must release all of them.
        assertTrue(within(40, () -> class_304.ALL.stream().anyMatch(key -> key.pressed)));
        assertEquals("Auto-PvP: OFF", pressP());
        assertTrue(class_304.ALL.stream().noneMatch(key -> key.pressed));

        // Two presses queued before a single tick both take effect in it, leaving ON then OFF as
        // the last two messages.
        class_304.press(80);
        class_304.press(80);
        client.tick();
        int shown = player.messages.size();
        assertEquals(List.of("Auto-PvP: ON", "Auto-PvP: OFF"), player.messages.subList(shown - 2, shown));
    }

    @Test
    void disconnectOrNoWorldSwitchesOffAndAScreenPauses() {
        class_1588 zombie = zombie(0, 2);
        toggleTo(true);
        // The disconnect is fired straight through DISCONNECT's invoker; the next 100 ticks must
        // bring no attack and no change of yaw or pitch.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        float yaw = player.yaw, pitch = player.pitch;
        run(100);
        assertFalse(attacked(zombie));
        assertEquals(yaw, player.yaw);
        assertEquals(pitch, player.pitch);

        // An open screen pauses rather than switches off: the mod, turned on under it, does
        // nothing for 100 ticks, then attacks once the screen is cleared.
        client.field_1755 = new class_437();
        toggleTo(true);
        run(100);
        assertFalse(attacked(zombie));
        client.field_1755 = null;
        assertTrue(within(200, () -> attacked(zombie)));

        // One tick with no world switches the mod off: with the world back, 100 more ticks add no
        // attack.
        class_638 world = client.field_1687;
        client.field_1687 = null;
        client.tick();
        client.field_1687 = world;
        int attacks = client.field_1761.attacked.size();
        run(100);
        assertEquals(attacks, client.field_1761.attacked.size());
    }

    @Test
    void onlyValidTargetsAreAttackedAndPlayersComeFirst() {
        Set<String> friends = Config.FRIENDS;
        try {
            Config.FRIENDS = Set.of("Friend");
            player.team = "red";
            // Every entity but the last zombie fails one rule: a listed friend, a spectator, a
            // creative player, a teammate, a living entity that is not hostile, and a dead zombie.
            add(new class_1657("Friend", 2, 0, 0));
            add(new class_1657("Spectator", -2, 0, 0)).spectator = true;
            add(new class_1657("Creative", 0, 0, -2)).creative = true;
            add(new class_1657("Mate", 1.4, 0, 1.4)).team = "red";
            add(new class_1309("Sheep", -1.4, 0, -1.4));
            zombie(1.4, -1.4).alive = false;
            class_1588 zombie = zombie(-2, 2);
            toggleTo(true);
            assertTrue(within(300, () -> attacked(zombie)));
            assertEquals(Set.of(zombie), Set.copyOf(client.field_1761.attacked));

            Scene.reset();
            // The rival at 2.8 is farther than the zombie at 2, yet it is attacked while the
            // zombie has not been.
            class_1588 near = zombie(0, 2);
            class_1657 rival = add(new class_1657("Rival", 2.8, 0, 0));
            toggleTo(true);
            assertTrue(within(300, () -> attacked(rival)));
            assertFalse(attacked(near));
        } finally {
            Config.FRIENDS = friends;
        }
    }

    @Test
    void meleeTakesTheSwordAndTheAxeAgainstAShield() {
        // With no shield in play, two hits land and the sword's slot 4 stays selected; against a
        // player raising a shield, the mod moves to the axe in slot 6.
        give(4, class_1802.field_8802);
        give(6, class_1802.field_8475);
        class_1588 zombie = zombie(0, 2);
        toggleTo(true);
        assertTrue(within(400, () -> Collections.frequency(client.field_1761.attacked, zombie) >= 2));
        assertEquals(4, player.method_31548().method_67532());

        Scene.reset();
        give(4, class_1802.field_8802);
        give(6, class_1802.field_8475);
        add(new class_1657("Blocker", 0, 0, 2)).use(new class_1799(class_1802.field_8255));
        toggleTo(true);
        assertTrue(within(100, () -> player.method_31548().method_67532() == 6));
    }

    @Test
    void shieldGoesUpAgainstARegularSwing() {
        give(4, class_1802.field_8802);
        player.offHand = new class_1799(class_1802.field_8255);
        class_1588 zombie = zombie(0, 2);
        toggleTo(true);
        boolean blocked = false;
        for (int tick = 0; tick < 600 && !blocked; tick++) {
            if (tick % 12 == 0) zombie.method_6104(class_1268.field_5808);
            client.tick();
            blocked = player.method_6039();
        }
        assertTrue(blocked);
    }

    @Test
    void rangedNeedsArrowsAndShootsBowAndCrossbow() {
        // With the bow in slot 3, the sword in 5 and the zombie 15 away, no arrows means the sword
        // and no shot; arrows in slot 20, off the hotbar, are enough to shoot.
        give(3, class_1802.field_8102);
        give(5, class_1802.field_8802);
        zombie(0, 15);
        toggleTo(true);
        assertTrue(within(100, () -> player.method_31548().method_67532() == 5));
        run(100);
        assertEquals(0, client.shots);
        give(20, class_1802.field_8087);
        assertTrue(within(200, () -> client.shots > 0));

        Scene.reset();
        class_1799 crossbow = give(2, class_1802.field_8399);
        give(30, class_1802.field_8107);
        zombie(0, 15);
        toggleTo(true);
        assertTrue(within(200, () -> crossbow.charged));
        assertTrue(within(100, () -> client.shots > 0));
    }

    @Test
    void ballisticsLandsOnStillAndMovingTargets() {
        class_243 eye = new class_243(0, 1.5, 0);
        // The second target moves 0.15 and -0.1 blocks a tick on x and z; both targets must be
        // passed within 0.3 blocks.
        assertTrue(miss(eye, new class_243(5, 1, 20), new class_243(0, 0, 0)) < 0.3);
        assertTrue(miss(eye, new class_243(-8, 2, 15), new class_243(0.15, 0, -0.1)) < 0.3);
    }

    /** Flies the solution with the physics the solver documents; the closest pass to the target. */
    private static double miss(class_243 eye, class_243 target, class_243 velocity) {
        Ballistics.Solution solution = Ballistics.solve(eye, target, velocity, 3.0);
        double yaw = Math.toRadians(solution.yaw()), pitch = Math.toRadians(solution.pitch());
        double x = eye.field_1352, y = eye.field_1351, z = eye.field_1350;
        double vx = -Math.sin(yaw) * Math.cos(pitch) * 3, vy = -Math.sin(pitch) * 3, vz = Math.cos(yaw) * Math.cos(pitch) * 3;
        double closest = Double.MAX_VALUE;
        for (int tick = 0; tick < 120; tick++) {
            // Each tick's straight segment is sampled at 100 fractions against the target moved by
            // velocity times (tick + f), so the closest pass is found between ticks too.
            for (double f = 0; f < 1; f += 0.01) {
                class_243 at = target.method_1019(velocity.method_1021(tick + f));
                closest = Math.min(closest, at.method_1022(new class_243(x + vx * f, y + vy * f, z + vz * f)));
            }
            x += vx;
            y += vy;
            z += vz;
            // Drag of 0.99 comes after the move, then gravity of 0.05: from rest, vy is -0.05
            // after one tick and -0.0995 after two.
            vx *= 0.99;
            vy = vy * 0.99 - 0.05;
            vz *= 0.99;
        }
        return closest;
    }
}
