package dev.sybenex;

import java.util.Random;

import net.minecraft.class_3532;

/**
 * Source of randomness for the controller: uniform and Gaussian samples,
 * clamped Gaussian tick counts, and a slowly drifting "focus" level that
 * scales the miss and aim-lapse probabilities.
 */
public final class Humanizer {
    private final Random random = new Random();
    private double focus = 0.9;

    public void tick() {
        focus += random.nextGaussian() * 0.012 + (0.9 - focus) * 0.02;
        focus = class_3532.method_15350(focus, 0.55, 1.0);
    }

    public double rand() { return random.nextDouble(); }
    public double uniform(double min, double max) { return min + (max - min) * random.nextDouble(); }
    public double gauss(double mean, double sd) { return mean + random.nextGaussian() * sd; }
    public boolean chance(double p) { return random.nextDouble() < p; }

    /** Tick count sampled from a clamped Gaussian. */
    public int ticks(double mean, double sd, int min, int max) {
        return (int) class_3532.method_53062(Math.round(gauss(mean, sd)), min, max);
    }

    /** Per-swing whiff probability, scaled by attention. */
    public double missChance() {
        return class_3532.method_15350(Config.BASE_MISS * (1.0 + (0.9 - focus) * 4.0), 0.03, 0.25);
    }

    /** Per-tick probability of a brief aim lapse, scaled by attention. */
    public double blunderChance() {
        return Config.BASE_BLUNDER * (1.0 + (1.0 - focus) * 5.0);
    }
}
