package dev.sybenex;

import net.minecraft.class_243;

/**
 * Projectile ballistics solver.
 *
 * <p>Each tick the projectile moves by its velocity, the velocity is multiplied
 * by a drag factor and then acted on by constant gravity. Rather than a
 * closed-form solution, we simulate the arc tick by tick for a given launch
 * elevation, scan a range of elevation angles, and pick the one whose
 * trajectory passes closest to the target. Because we also lead a MOVING target
 * by projecting its velocity, this gives the hold-over to land the shot.
 *
 * Physics constants (per tick):
 *   x,y += vh,vy ; v *= 0.99 (drag) ; vy -= 0.05 (gravity).
 */
public final class Ballistics {
    private Ballistics() {}

    /** camera yaw/pitch to aim, plus the estimated time-of-flight in ticks. */
    public record Solution(float yaw, float pitch, double ticks) {}

    /**
     * Solve launch angles for an arrow-like projectile.
     * @param eye        shooter eye position
     * @param targetPos  target position NOW
     * @param targetVel  target velocity (blocks/tick)
     * @param speed      projectile launch speed (blocks/tick)
     */
    public static Solution solve(class_243 eye, class_243 targetPos, class_243 targetVel, double speed) {
        // Iteratively: guess time-of-flight, project where the target will be,
        // solve the arc to it, recompute flight time, repeat.
        class_243 pred = targetPos;
        Solution s = solveStatic(eye, pred, speed);
        for (int i = 0; i < 2; i++) {
            double t = s.ticks();
            pred = targetPos.method_1031(targetVel.field_1352 * t, targetVel.field_1351 * t * 0.3,
                    targetVel.field_1350 * t);
            s = solveStatic(eye, pred, speed);
        }
        return s;
    }

    private static Solution solveStatic(class_243 eye, class_243 tp, double speed) {
        double dx = tp.field_1352 - eye.field_1352, dy = tp.field_1351 - eye.field_1351, dz = tp.field_1350 - eye.field_1350;
        double hd = Math.hypot(dx, dz);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);

        // Scan elevations, simulate, find min vertical miss at horizontal range.
        double bestErr = 1e9, bestPitch = -Math.toDegrees(Math.atan2(dy, hd)), bestT = hd / speed;
        // range from -70° to +60°
        for (double pitchDeg = -70; pitchDeg <= 60; pitchDeg += 0.5) {
            double pr = Math.toRadians(pitchDeg);
            double vh = speed * Math.cos(pr), vy = -speed * Math.sin(pr);
            double x = 0, y = 0;
            for (int t = 1; t <= 120; t++) {
                double px = x, py = y;
                x += vh; y += vy;
                vh *= 0.99; vy *= 0.99; vy -= 0.05;
                if (x >= hd) {
                    // interpolate y at exact horizontal range hd
                    double f = (hd - px) / (x - px);
                    double yAt = py + (y - py) * f;
                    double err = Math.abs(yAt - dy);
                    if (err < bestErr) { bestErr = err; bestPitch = pitchDeg; bestT = t - 1 + f; }
                    break;
                }
            }
        }
        return new Solution(yaw, (float) bestPitch, bestT);
    }
}
