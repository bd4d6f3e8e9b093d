// Stand-in for Minecraft's entity (the game is not served here): state that a scene sets, no physics.
package net.minecraft;

public class class_1297 {
    /**
     * Every entity here is 0.6 wide and 1.8 tall, with the eye at 0.85 of that (1.53); the game
     * sizes each entity type and puts a player's eye at 1.62.
     */
    public double x, y, z, width = 0.6, height = 1.8, field_6017;
    public float yaw, pitch;
    public boolean alive = true, sprinting, onGround = true, inWater, riding;
    public class_243 velocity = new class_243(0, 0, 0);
    public String name, team;

    public class_1297(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + height * 0.85; }
    public boolean method_5805() { return alive; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_24828() { return onGround; }
    public class_243 method_18798() { return velocity; }
    public boolean method_5799() { return inWater; }
    public boolean method_5765() { return riding; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public boolean method_5722(class_1297 other) { return team != null && team.equals(other.team); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }

    /** Turns the view. */
    public void method_5872(double dx, double dy) {
        yaw += (float) (dx * 0.15);
        pitch = (float) class_3532.method_15350(pitch + dy * 0.15, -90, 90);
    }

    /** Advances the entity by one client tick. */
    public void tick() {
    }
}
