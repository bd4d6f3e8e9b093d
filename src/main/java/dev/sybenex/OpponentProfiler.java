package dev.sybenex;

import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_746;

/**
 * Rolling model of one opponent. Each rate is an exponential moving average
 * (ADAPT_ALPHA) of a per-tick 0/1 observation, so the controller can track
 * stance changes without flickering on a single tick.
 */
public final class OpponentProfiler {
    /** Fraction of recent ticks spent blocking with a shield. */
    public double blockRate;
    /** Fraction of recent ticks with noticeable sideways movement. */
    public double strafeRate;
    /** Fraction of ticks spent closing distance, i.e. walking at *us*. */
    public double aggression;
    /** Fraction of ticks spent opening distance — kiting. */
    public double retreat;
    /** Fraction of ticks spent drawing a bow/crossbow. */
    public double rangedUse;
    /** Fraction of ticks spent moving upward. */
    public double jumpRate;
    /** Smoothed lateral direction, -1..1, for anticipating a strafe flip. */
    public double strafeSign;

    private class_1309 tracked;
    private boolean init; // first sample only records the position
    private double lx, ly, lz;
    private double vx, vy, vz;
    private long lastSwing = -1000;
    private double swingInterval = 14.0;
    private int swingSamples;

    public void reset() {
        tracked = null;
        init = false;
        strafeSign = jumpRate = rangedUse = retreat = aggression = strafeRate = blockRate = 0.0;
        vx = vy = vz = 0.0;
        lastSwing = -1000;
        swingInterval = 14.0;
        swingSamples = 0;
    }

    public class_243 velocity() { return new class_243(vx, vy, vz); }

    public void update(class_746 player, class_1309 target, long tick) {
        if (target != tracked) {
            reset();
            tracked = target;
        }
        double nx = target.method_23317(), ny = target.method_23318(), nz = target.method_23321();
        // Smoothed per-tick position delta.
        if (init) {
            final double k = 0.4;
            vx = vx * k + (nx - lx) * (1.0 - k);
            vy = vy * k + (ny - ly) * (1.0 - k);
            vz = vz * k + (nz - lz) * (1.0 - k);
        }
        lx = nx;
        ly = ny;
        lz = nz;
        init = true;

        double fx = nx - player.method_23317(), fz = nz - player.method_23321();
        double len = Math.hypot(fx, fz);
        if (len < 1.0e-4) return;
        fx /= len;
        fz /= len;

        double radial = vx * fx + vz * fz;     // + opening, - closing
        double lateral = vx * (-fz) + vz * fx; // strafe axis
        final double a = Config.ADAPT_ALPHA;

        boolean strafing = Math.abs(lateral) > 0.05;
        strafeRate = ema(strafeRate, strafing ? 1.0 : 0.0, a);
        strafeSign = ema(strafeSign, strafing ? Math.signum(lateral) : 0.0, a);
        aggression = ema(aggression, radial < -0.05 ? 1.0 : 0.0, a);
        retreat = ema(retreat, radial > 0.05 ? 1.0 : 0.0, a);
        blockRate = ema(blockRate, target.method_6039() ? 1.0 : 0.0, a);

        boolean drawing = target.method_6115() && (target.method_6030().method_31574(class_1802.field_8102)
                || target.method_6030().method_31574(class_1802.field_8399));
        rangedUse = ema(rangedUse, drawing ? 1.0 : 0.0, a);
        jumpRate = ema(jumpRate, vy > 0.05 ? 1.0 : 0.0, a);

        // Swing-interval learning from the start of the opponent's swing animation.
        if (target.field_6252 && target.field_6279 <= 0 && tick - lastSwing > 3) {
            long gap = tick - lastSwing;
            if (gap >= 6 && gap <= 40) {
                swingInterval = ema(swingInterval, gap, 0.4);
                swingSamples++;
            }
            lastSwing = tick;
        }
    }

    public boolean hasSwingData(long tick) {
        return swingSamples >= 2 && tick - lastSwing < 80;
    }

    /** Ticks until the next enemy swing (negative = overdue). */
    public double ticksUntilNextSwing(long tick) {
        return lastSwing + swingInterval - tick;
    }

    private static double ema(double current, double sample, double alpha) {
        return current + (sample - current) * alpha;
    }
}
