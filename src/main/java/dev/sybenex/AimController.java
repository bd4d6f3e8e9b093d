package dev.sybenex;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Drives the camera through velocity-limited, human-like curves.
 *
 * <p>Instead of snapping, we move with a damped controller:
 * <ul>
 *   <li>angular velocity (so motion is smooth, not teleport-y),</li>
 *   <li>ease-in near targets (only a fraction of the error is corrected
 *       per tick),</li>
 *   <li>decaying random tracking noise on top of the correction,</li>
 *   <li>time-varying aim-point offset (body vs head vs edge aim).</li>
 * </ul>
 */
public final class AimController {
    private final Humanizer humanizer;

    // angular velocity state (deg/tick)
    private double yawVel, pitchVel;
    // decaying noise offsets applied to steady-state aim
    private double noiseYaw, noisePitch;
    // current aim-point offset (x frac, height frac, z frac) — drifts over time
    private double offX, offZ, heightFrac = 0.65;

    // Last known angular error (deg) to the target.
    private double error = 999;
    public double error() { return error; }

    public AimController(Humanizer humanizer) { this.humanizer = humanizer; }

    public void reset() { yawVel = 0; pitchVel = 0; error = 999; }

    /** Drift the aim point offset a little and return the (velocity-led) point to aim at. */
    public class_243 aimPoint(class_1309 t, OpponentProfiler prof, double leadTicks) {
        // prefer head/upper body; random edge peeks
        heightFrac = class_3532.method_15350(heightFrac + humanizer.gauss(0, 0.02), 0.45, 0.85);
        offX = class_3532.method_15350(offX + humanizer.gauss(0, 0.04), -0.25, 0.25);
        offZ = class_3532.method_15350(offZ + humanizer.gauss(0, 0.04), -0.25, 0.25);

        class_238 b = t.method_5829();
        double w = b.field_1320 - b.field_1323, h = b.field_1325 - b.field_1322;
        class_243 v = prof.velocity();
        return new class_243(
                (b.field_1323 + b.field_1320) / 2 + offX * w + v.field_1352 * leadTicks,
                b.field_1322 + h * heightFrac,
                (b.field_1321 + b.field_1324) / 2 + offZ * w + v.field_1350 * leadTicks);
    }

    /**
     * Converge the player's rotation toward `point`. `speedScale` scales the
     * maximum turn speed.
     */
    public void lookAtPoint(class_746 p, class_243 point, double speedScale) {
        double dx = point.field_1352 - p.method_23317();
        double dy = point.field_1351 - p.method_23320();        // eye height, not feet
        double dz = point.field_1350 - p.method_23321();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        float targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float targetPitch = (float) (-Math.toDegrees(Math.atan2(dy, horiz)));

        // Reuse the shared velocity-limited rotation step.
        lookAtAngles(p, targetYaw, targetPitch, speedScale);
    }

    /**
     * Rotate toward explicit target angles (same smooth eased-tracking logic as
     * {@link #lookAtPoint}, but with ballistic/derived angles instead of a point).
     * Updates `error` to the residual angular distance.
     */
    public void lookAtAngles(class_746 p, float targetYaw, float targetPitch, double speedScale) {
        float dyaw = class_3532.method_15393(targetYaw - p.method_36454());
        float dpitch = targetPitch - p.method_36455();
        double dist = Math.hypot(dyaw, dpitch);

        // Ease-in tracking: only correct a fraction of the remaining error per
        // tick.
        double gain = 0.3 + 0.12 * humanizer.rand();
        double maxSpeed = Config.MAX_TURN_DEG_PER_TICK * speedScale * humanizer.uniform(0.7, 1.1);

        double desiredYawVel = class_3532.method_15350(dyaw * gain, -maxSpeed, maxSpeed);
        double desiredPitchVel = class_3532.method_15350(dpitch * gain * 0.85, -maxSpeed, maxSpeed);

        // velocity smoothing (acceleration cap) — makes the curve ease in/out
        double accel = 0.6;
        yawVel = yawVel * (1 - accel) + desiredYawVel * accel;
        pitchVel = pitchVel * (1 - accel) + desiredPitchVel * accel;

        // Micro-jitter: decaying random noise so the crosshair trembles near
        // the target instead of sitting perfectly still.
        noiseYaw = noiseYaw * 0.9 + humanizer.gauss(0, 0.1);
        noisePitch = noisePitch * 0.9 + humanizer.gauss(0, 0.07);
        // suppress noise when close (helps precision) but never fully to zero
        double jitterScale = Math.min(1.0, 0.25 + dist / 12.0);

        double newYaw = yawVel + noiseYaw * jitterScale;
        double newPitch = pitchVel + noisePitch * jitterScale;

        // convert "degrees/tick" into a look delta (the turn call scales by 0.15)
        double yawDelta = newYaw / 0.15;
        double pitchDelta = newPitch / 0.15;
        p.method_5872(yawDelta, pitchDelta);

        // remember residual error
        error = Math.hypot(class_3532.method_15393(targetYaw - p.method_36454()), targetPitch - p.method_36455());
    }

    /** Is the crosshair (approximately) on the target's hitbox? */
    public boolean rayHits(class_746 p, class_1309 t, double maxDist) {
        double yr = Math.toRadians(p.method_36454());
        double pr = Math.toRadians(p.method_36455());
        class_243 look = new class_243(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
        class_243 eye = new class_243(p.method_23317(), p.method_23320(), p.method_23321());
        class_238 box = t.method_5829().method_1014(0.05);
        Optional<class_243> hit = box.method_992(eye, eye.method_1019(look.method_1021(maxDist + 1)));
        return hit.isPresent() && hit.get().method_1022(eye) <= maxDist;
    }
}
