// Stand-in for Minecraft's items (the game is not served here): the ones the mod names.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8255 = new class_1792(4.0); // shield
    public static final class_1792 field_8102 = new class_1792(4.0); // bow
    public static final class_1792 field_8399 = new class_1792(4.0); // crossbow
    public static final class_1792 field_8107 = new class_1792(4.0); // arrow
    public static final class_1792 field_8236 = new class_1792(4.0); // spectral arrow
    public static final class_1792 field_8087 = new class_1792(4.0); // tipped arrow
    // swords: netherite, diamond, iron, stone, golden, wooden
    public static final class_1792 field_22022 = new class_1792(1.6), field_8802 = new class_1792(1.6),
            field_8371 = new class_1792(1.6), field_8528 = new class_1792(1.6),
            field_8845 = new class_1792(1.6), field_8091 = new class_1792(1.6);
    // axes, same order
    public static final class_1792 field_22025 = new class_1792(1.0), field_8556 = new class_1792(1.0),
            field_8475 = new class_1792(0.9), field_8062 = new class_1792(0.8),
            field_8825 = new class_1792(1.0), field_8406 = new class_1792(0.8);
}
