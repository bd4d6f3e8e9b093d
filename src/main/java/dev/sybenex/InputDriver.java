package dev.sybenex;

import net.minecraft.class_315;

/**
 * Sets the pressed state of the movement, jump, sprint and use key bindings
 * each tick; sneak is always released.
 */
final class InputDriver {
    boolean forward, back, left, right, jump, sprint, use;
    private boolean pF, pB, pL, pR;

    /** Remembers this tick's movement keys and releases everything. */
    void clear() {
        pF = forward;
        pB = back;
        pL = left;
        pR = right;
        use = jump = sprint = false;
        left = forward = back = right = false;
    }

    /** Repeats the previous tick's movement keys. */
    void lagMovement() {
        forward = pF;
        back = pB;
        left = pL;
        right = pR;
    }

    void apply(class_315 options) {
        options.field_1894.method_23481(forward);
        options.field_1881.method_23481(back);
        options.field_1913.method_23481(left);
        options.field_1849.method_23481(right);
        options.field_1903.method_23481(jump);
        options.field_1867.method_23481(sprint);
        options.field_1904.method_23481(use);
        options.field_1832.method_23481(false);
    }
}
