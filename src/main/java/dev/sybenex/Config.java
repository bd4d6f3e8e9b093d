package dev.sybenex;

import java.util.Set;

public final class Config {
    private Config() {
    }

    // --- Targeting ---
    public static boolean TARGET_PLAYERS = true;
    public static boolean TARGET_HOSTILES = true;
    public static Set<String> FRIENDS = Set.of(); // player names to never hit

    public static double SEARCH_RADIUS = 24.0;

    // --- Ranges ---
    public static double REACH = 3.0;          // melee attack reach
    public static double ENGAGE_RANGE = 2.5;   // distance to close to when about to attack
    public static double WAIT_RANGE = 3.1;     // stand-off distance while the attack cools down
    public static double RANGED_ENTER = 10.0;
    public static double RANGED_EXIT = 5.5;

    // --- Humanization (scaled by the humanizer's focus) ---
    public static double BASE_MISS = 0.085;   // whiff probability per swing
    public static double BASE_BLUNDER = 0.004; // aim-lapse probability per tick

    // --- Aim ---
    public static double MAX_TURN_DEG_PER_TICK = 32.0;
    public static double ADAPT_ALPHA = 0.03;   // EMA rate of the opponent profiler
}
