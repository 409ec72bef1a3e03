// Stand-in for LWJGL's Keyboard, a device that needs a display: the session holds keys down and
// lets them go.
package org.lwjgl.input;

public class Keyboard {
    private static final boolean[] down = new boolean[256];

    public static boolean isKeyDown(int key) { return down[key]; }

    public static void set(int key, boolean held) { down[key] = held; }
}
