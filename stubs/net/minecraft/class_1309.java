// Stand-in for Minecraft's living entity (the game is not served here).
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1799 offHand = class_1799.EMPTY;
    public class_1799 activeItem; // the stack in use, null when none
    public int useTicks, field_6279, field_6235;
    public boolean field_6252, climbing;

    public class_1309(String name, double x, double y, double z) { super(name, x, y, z); }

    public class_1799 method_6079() { return offHand; }
    public boolean method_6115() { return activeItem != null; }
    public class_1799 method_6030() { return activeItem != null ? activeItem : class_1799.EMPTY; }
    public int method_6048() { return useTicks; }
    public boolean method_6039() { return method_6030().method_31574(class_1802.field_8255); }
    public boolean method_6101() { return climbing; }

    /** Can see: the stand-in world has no blocks in the way. */
    public boolean method_6057(class_1297 other) { return true; }

    /** Starts using the stack, or stops with null. */
    public void use(class_1799 stack) {
        activeItem = stack;
        useTicks = 0;
    }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        field_6279 = -1;
    }

    @Override
    public void tick() {
        if (field_6252 && ++field_6279 >= 6) {
            field_6252 = false;
            field_6279 = 0;
        }
    }
}
