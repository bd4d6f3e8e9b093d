// Stand-in for Minecraft's play network handler (the game is not served here).
package net.minecraft;

public class class_634 {
}
