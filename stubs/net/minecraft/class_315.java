// Stand-in for Minecraft's options (the game is not served here): the key bindings the mod sets.
package net.minecraft;

public class class_315 {
    private static final class_304.class_11900 GAMEPLAY =
            class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay"));

    public final class_304 field_1894 = key("key.forward"), field_1881 = key("key.back"),
            field_1913 = key("key.left"), field_1849 = key("key.right"), field_1903 = key("key.jump"),
            field_1867 = key("key.sprint"), field_1904 = key("key.use"), field_1832 = key("key.sneak");

    // Unbound (-1): only the mod sets these here.
    private static class_304 key(String name) {
        class_304 key = new class_304(name, class_3675.class_307.field_1668, -1, GAMEPLAY);
        class_304.ALL.add(key);
        return key;
    }
}
