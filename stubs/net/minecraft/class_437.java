// Stand-in for Minecraft's screen (the game is not served here).
package net.minecraft;

public class class_437 {
}
