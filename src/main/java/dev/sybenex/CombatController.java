package dev.sybenex;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Combat driver. Picks the nearest valid target and either fights in melee
 * or switches to a bow / crossbow at range.
 *
 *   KNOCKBACK — attack while sprinting, then a short W or S tap after the hit.
 *   CRIT      — jump so the fall lines up with the cooldown finishing and
 *               attack while falling without sprint.
 *   blocking  — raise an offhand shield shortly before the opponent's
 *               predicted next swing.
 *   strafing  — random side, weighted toward the opponent's measured strafe
 *               side, re-rolled at random intervals.
 *
 * After every hit the next mode is chosen from the opponent profile.
 */
public final class CombatController {
    private enum Mode { CRIT, KNOCKBACK }
    private enum Tap { NONE, W, S }

    private final InputDriver input = new InputDriver();
    private final Humanizer humanizer = new Humanizer();
    private final OpponentProfiler profiler = new OpponentProfiler();
    private final AimController aim = new AimController(humanizer);

    private class_1309 target;
    private long tick;

    // --- Combat state ---
    private Mode mode = Mode.KNOCKBACK;
    private Tap tapKind = Tap.NONE;
    private double readyThreshold = 0.95;
    private int reactionLeft = -1;

    // --- Movement ---
    private int strafeDir = 1;
    private int strafeLeft = 0;
    private int wTapDelay, wTapLeft;
    private int sTapDelay, sTapLeft;
    private int blunderLeft;
    private double blunderOffset;
    private int blockLeft, blockCooldown, jumpCooldown, switchCooldown;
    private int nonSprintTicks, critWait, sprintWait;
    private long noAttackUntil;

    // --- Melee weapon ---
    private boolean preferAxe;

    // --- Ranged ---
    private boolean ranged, preferCrossbow;
    private int fireDelay = -1, releaseTicks;
    private double drawThreshold = 1.0;

    public void reset() {
        input.clear();
        target = null;
        profiler.reset();
        aim.reset();
        ranged = false;
        blockLeft = sTapLeft = wTapLeft = 0;
        tapKind = Tap.NONE;
    }

    public void tick(class_310 client, class_746 player) {
        tick++;
        humanizer.tick();
        input.clear();
        if (jumpCooldown > 0) jumpCooldown--;
        if (switchCooldown > 0) switchCooldown--;
        if (blockCooldown > 0) blockCooldown--;

        if (client.field_1755 != null || !player.method_5805()) {
            aim.reset();
            return;
        }

        target = pickTarget(client, player);
        if (target == null) {
            profiler.reset();
            ranged = false;
            blockLeft = 0;
            input.apply(client.field_1690);
            return;
        }
        profiler.update(player, target, tick);

        double distance = reachDist(player, target);
        updateRangedState(player, distance);
        if (ranged) rangedTick(player, distance);
        else meleeTick(client, player, distance);

        // Occasionally repeat last tick's movement keys — never in ranged mode.
        if (!ranged && humanizer.chance(0.03)) input.lagMovement();
        input.apply(client.field_1690);
    }

    // --------------------------------------------------------------- targeting

    private class_1309 pickTarget(class_310 client, class_746 player) {
        class_238 area = player.method_5829().method_1014(Config.SEARCH_RADIUS);
        List<class_1309> list = client.field_1687.method_8390(class_1309.class,
                area, entity -> valid(player, entity));
        class_1309 best = null;
        double bestScore = Double.MAX_VALUE;
        for (class_1309 entity : list) {
            double score = reachDist(player, entity)
                    - (entity instanceof class_1657 ? 5 : 0)
                    - (entity == target ? 4 : 0); // 4-block stickiness → no flip-flop
            if (score < bestScore) {
                bestScore = score;
                best = entity;
            }
        }
        return best;
    }

    private boolean valid(class_746 player, class_1309 entity) {
        if (entity == player || !entity.method_5805()) return false;
        if (entity instanceof class_1657 opponent) {
            return Config.TARGET_PLAYERS && !opponent.method_7325()
                    && !opponent.method_68878() && !player.method_5722(opponent)
                    && !Config.FRIENDS.contains(opponent.method_5477().getString());
        }
        return Config.TARGET_HOSTILES && entity instanceof class_1588;
    }

    /** Distance from the player's eyes to the nearest point of the target's box. */
    private static double reachDist(class_746 player, class_1309 target) {
        var box = target.method_5829();
        double ex = player.method_23317(), ey = player.method_23320(), ez = player.method_23321();
        double cx = class_3532.method_15350(ex, box.field_1323, box.field_1320);
        double cy = class_3532.method_15350(ey, box.field_1322, box.field_1325);
        double cz = class_3532.method_15350(ez, box.field_1321, box.field_1324);
        return Math.sqrt((ex - cx) * (ex - cx) + (ey - cy) * (ey - cy) + (ez - cz) * (ez - cz));
    }

    // ------------------------------------------------------------------- melee

    private void meleeTick(class_310 client, class_746 player, double distance) {
        selectSlot(player, chooseMeleeSlot(player));

        // The sprint-reset is observed, not assumed: sprinting is held whenever
        // we press forward (see below).
        nonSprintTicks = player.method_5624() ? 0 : nonSprintTicks + 1;

        // Attack cooldown progress and the ticks left until the next attack.
        double progress = player.method_7261(0.5f);
        double period = player.method_7279();
        double ticksToReady = Math.max(Math.max(0.0, (readyThreshold - progress) * period),
                noAttackUntil - tick);
        boolean ready = progress >= readyThreshold && tick >= noAttackUntil;
        boolean engage = ticksToReady <= (mode == Mode.CRIT ? 7.5 : 2.5);

        if (engage) tapKind = Tap.NONE;

        // --- Aim, with occasional blunders ---
        aim.lookAtPoint(player, aim.aimPoint(target, profiler, 1.0), 1.0);
        if (blunderLeft > 0) blunderLeft--;
        else if (humanizer.chance(humanizer.blunderChance())) startBlunder();

        // --- Movement ---
        // Stand off at WAIT_RANGE; W taps pull in by 0.15, S taps back off by 0.35

        double goal;
        if (engage) goal = Config.ENGAGE_RANGE;
        else {
            goal = Config.WAIT_RANGE + 0.2 * profiler.aggression + 0.1 * profiler.jumpRate;
            if (tapKind == Tap.S) goal += 0.35;
            else if (tapKind == Tap.W) goal -= 0.15;
        }
        if (target instanceof class_1548) goal = engage ? 2.8 : 5.0;
        if (blunderLeft > 0) goal += blunderOffset;

        double err = distance - goal;
        boolean fwd = err > 0.1;
        boolean bk = err < -0.2;
        // In knockback mode keep walking in when about to attack (not against creepers).
        if (engage && mode == Mode.KNOCKBACK && distance > 1.0
                && !(target instanceof class_1548)) {
            fwd = true;
            bk = false;
        }

        // Strafe: randomised side, weighted toward the target's measured
        // strafe side, re-rolled at randomised intervals.
        updateStrafe(player);

        boolean falling = !player.method_24828() && player.method_18798().field_1351 < -0.03;

        if (mode == Mode.CRIT) {
            // Jump so the fall lines up with the attack cooldown finishing.
            if (player.method_24828() && jumpCooldown <= 0 && blockLeft == 0
                    && !player.method_6115()
                    && ticksToReady <= 7.0 + humanizer.gauss(0.0, 1.0)
                    && distance <= 4.5) {
                input.jump = true;
                jumpCooldown = 15;
            }
            if (falling) { // no forward movement or sprint while falling
                fwd = false;
                if (player.method_5624()) player.method_5728(false);
            }
        }

        boolean sprint = fwd; // hold sprint on with the forward key
        // Post-hit taps (W: release forward; S: step back), each after a short delay.
        if (wTapDelay > 0) wTapDelay--;
        else if (wTapLeft > 0) { fwd = false; sprint = false; wTapLeft--; }
        if (sTapDelay > 0) sTapDelay--;
        else if (sTapLeft > 0) { bk = true; fwd = false; sprint = false; sTapLeft--; }
        if (mode == Mode.CRIT && falling) sprint = false;

        // --- Blocking: offhand shield just before the opponent's predicted swing ---
        boolean shield = player.method_6079().method_31574(class_1802.field_8255)
                && !player.method_7357().method_7904(player.method_6079());
        if (shield && blockLeft == 0 && blockCooldown == 0 && !engage
                && distance < 4.3 && profiler.hasSwingData(tick)) {
            double est = profiler.ticksUntilNextSwing(tick);
            if (est >= -1 && est <= 3.0 + humanizer.gauss(0.0, 1.0) && humanizer.chance(0.85)) {
                blockLeft = humanizer.ticks(7.0, 2.0, 4, 12);
                blockCooldown = blockLeft + humanizer.ticks(6.0, 3.0, 2, 14);
            }
        }

        // --- Attack: strike window → reaction → swing ---
        boolean inReach = distance <= Config.REACH - 0.08;
        boolean modeOk;
        if (mode == Mode.CRIT) {
            boolean crit = !player.method_24828() && player.field_6017 > 0
                    && nonSprintTicks >= 1 && !player.method_5799()
                    && !player.method_6101() && !player.method_5765();
            if (ready) critWait++;
            modeOk = crit || critWait > 16;
        } else {
            if (ready && !player.method_5624()) sprintWait++;
            modeOk = player.method_5624() || sprintWait >= 3;
        }
        // Cancel the shield only in the same tick a swing will follow.
        if (blockLeft > 0 && ready && inReach) blockLeft = 0;
        if (ready && inReach && modeOk && !player.method_6115()
                && player.method_6057(target) && aim.rayHits(player, target, Config.REACH)) {
            if (reactionLeft < 0) reactionLeft = humanizer.ticks(1.0, 1.0, 0, 4);
            if (reactionLeft > 0) reactionLeft--;
            else { swing(client, player, distance); reactionLeft = -1; }
        }

        if (blockLeft > 0) {
            input.use = true;
            blockLeft--;
            sprint = false;
            fwd = false;
        }

        input.forward = fwd;
        input.back = bk;
        input.sprint = sprint;
        input.left = strafeDir < 0;
        input.right = strafeDir > 0;
    }

    private void swing(class_310 client, class_746 player, double distance) {
        critWait = sprintWait = 0;
        if (humanizer.chance(humanizer.missChance())) {
            player.method_6104(class_1268.field_5808);
            noAttackUntil = tick + Math.round(player.method_7279() * humanizer.uniform(0.75, 1.0));
            readyThreshold = Math.min(1.0, 0.9 + humanizer.uniform(0.0, 0.1));
            if (humanizer.chance(0.15)) startBlunder();
            return;
        }
        client.field_1761.method_2918(player, target);
        player.method_6104(class_1268.field_5808);
        afterHit();
    }

    /**
     * Chooses the tap that follows a landed hit and the mode for the next
     * swing, weighted by the opponent profile: blocking favours CRIT,
     * retreating, strafing and aggression favour KNOCKBACK.
     */
    private void afterHit() {
        if (mode == Mode.KNOCKBACK) {
            if (humanizer.chance(0.08)) {
                // Occasionally no tap at all.
                tapKind = Tap.NONE;
            } else {
                // W tap more likely against retreating opponents, S tap
                // against aggressive ones.
                double wProb = class_3532.method_15350(0.5 + 0.3 * profiler.retreat
                        - 0.3 * profiler.aggression, 0.2, 0.85);
                if (humanizer.chance(wProb)) {
                    tapKind = Tap.W;
                    wTapDelay = humanizer.ticks(0.5, 0.5, 0, 1);
                    wTapLeft = humanizer.ticks(1.5, 0.5, 1, 3);
                } else {
                    tapKind = Tap.S;
                    sTapDelay = humanizer.ticks(0.5, 0.5, 0, 1);
                    sTapLeft = humanizer.ticks(3.0, 1.0, 2, 6);
                }
            }
        } else if (humanizer.chance(0.5)) {
            // CRIT: about half the time a short S tap.
            tapKind = Tap.S;
            sTapDelay = 0;
            sTapLeft = humanizer.ticks(2.0, 1.0, 1, 3);
        }

        double critProb = 0.55 + 0.25 * profiler.blockRate - 0.30 * profiler.retreat
                - 0.15 * profiler.strafeRate - 0.10 * profiler.aggression;
        mode = humanizer.chance(class_3532.method_15350(critProb, 0.15, 0.85)) ? Mode.CRIT : Mode.KNOCKBACK;
        readyThreshold = Math.min(1.0, 0.9 + humanizer.uniform(0.0, 0.1));
    }

    private void startBlunder() {
        blunderLeft = humanizer.ticks(12.0, 4.0, 6, 26);
        blunderOffset = (humanizer.chance(0.5) ? 1 : -1)
                * class_3532.method_15350(humanizer.gauss(1.0, 0.3), 0.5, 1.7);
    }

    private void updateStrafe(class_746 player) {
        if (player.field_6235 > 7 && humanizer.chance(0.12)) strafeLeft = 0;
        if (--strafeLeft > 0) return;
        strafeLeft = humanizer.ticks(14.0, 6.0, 4, 34);
        if (humanizer.chance(0.12)) {
            strafeDir = 0; // occasional straight pause
            return;
        }
        int enemy = Math.abs(profiler.strafeSign) < 0.15 ? 0 : (profiler.strafeSign > 0 ? 1 : -1);
        if (enemy == 0) strafeDir = humanizer.chance(0.5) ? 1 : -1;
        else {
            // 50/50 base, +30% weight toward the target's measured strafe side.
            strafeDir = humanizer.chance(0.5 + 0.3 * profiler.strafeRate) ? enemy : -enemy;
        }
    }

    /** Sword by default; the axe for shield-heavy opponents or one currently blocking. */
    private int chooseMeleeSlot(class_746 player) {
        int sword = WeaponSelector.find(player, WeaponSelector.Role.SWORD);
        int axe = WeaponSelector.find(player, WeaponSelector.Role.AXE);
        if (target.method_6039() || profiler.blockRate > 0.35) preferAxe = true;
        else if (profiler.blockRate < 0.12) preferAxe = false;
        if (axe >= 0 && (preferAxe || sword < 0)) return axe;
        return sword >= 0 ? sword : axe;
    }

    private void selectSlot(class_746 player, int slot) {
        if (slot < 0 || slot > 8 || player.method_31548().method_67532() == slot) return;
        if (switchCooldown > 0) return;
        player.method_31548().method_61496(slot);
        switchCooldown = humanizer.ticks(8.0, 3.0, 4, 16);
    }

    // ------------------------------------------------------------------ ranged

    private void updateRangedState(class_746 player, double distance) {
        int bow = WeaponSelector.find(player, WeaponSelector.Role.BOW);
        int xbow = WeaponSelector.find(player, WeaponSelector.Role.CROSSBOW);
        boolean can = (bow >= 0 || xbow >= 0) && WeaponSelector.hasAmmo(player) && player.method_6057(target);
        if (!can) {
            ranged = false;
            return;
        }
        boolean creeper = target instanceof class_1548;
        if (!ranged) {
            if (distance > Config.RANGED_ENTER
                    || (creeper && distance < 12.0)
                    || (profiler.retreat > 0.5 && distance > 6.0)) {
                ranged = true;
                preferCrossbow = xbow >= 0 && (bow < 0 || humanizer.chance(0.6));
                drawThreshold = humanizer.uniform(0.93, 1.0);
            }
        } else if (!creeper && distance < Config.RANGED_EXIT && profiler.retreat < 0.5) {
            ranged = false;
        }
    }

    private void rangedTick(class_746 player, double distance) {
        int slot = WeaponSelector.find(player,
                preferCrossbow ? WeaponSelector.Role.CROSSBOW : WeaponSelector.Role.BOW);
        if (slot < 0) slot = WeaponSelector.find(player,
                preferCrossbow ? WeaponSelector.Role.BOW : WeaponSelector.Role.CROSSBOW);
        selectSlot(player, slot);

        class_1799 held = player.method_6047();
        boolean xbow = held.method_31574(class_1802.field_8399);
        boolean bow = held.method_31574(class_1802.field_8102);

        updateStrafe(player);
        input.left = strafeDir < 0;
        input.right = strafeDir > 0;
        input.back = distance < (target instanceof class_1548 ? 7 : 5);
        input.forward = distance > 32;

        if (!xbow && !bow) return; // ranged weapon not in hand yet

        double speed = xbow ? 3.15 : 3.0;
        class_243 eye = new class_243(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        class_243 point = aim.aimPoint(target, profiler, 0.0);
        Ballistics.Solution solution = Ballistics.solve(eye, point, profiler.velocity(), speed);
        aim.lookAtAngles(player, solution.yaw(), solution.pitch(), 1.0);
        boolean aimOk = aim.error() < Math.max(1.5, 20.0 / Math.max(distance, 5.0));

        if (bow) {
            if (releaseTicks > 0) {
                releaseTicks--;
                input.use = false;
            } else if (player.method_6115()) {
                // Release once drawn past a randomised threshold and on target.
                boolean full = class_1753.method_7722(player.method_6048()) >= drawThreshold;
                if (full && aimOk) {
                    input.use = false;
                    releaseTicks = humanizer.ticks(3.0, 1.0, 2, 6);
                    drawThreshold = humanizer.uniform(0.93, 1.0);
                } else {
                    input.use = true;
                }
            } else {
                input.use = true; // draw
            }
        } else { // crossbow
            if (class_1764.method_7781(held)) {
                // Short random delay before firing a charged crossbow.
                if (fireDelay < 0) fireDelay = humanizer.ticks(4.0, 2.0, 1, 10);
                if (fireDelay > 0) { fireDelay--; input.use = false; }
                else if (aimOk && !player.method_6115()) { input.use = true; fireDelay = -1; }
            } else {
                fireDelay = -1;
                boolean loaded = player.method_6115()
                        && player.method_6048() >= class_1764.method_7775(held, player);
                input.use = !loaded;
            }
        }
    }
}
