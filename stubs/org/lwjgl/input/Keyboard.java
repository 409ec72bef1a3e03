// Stand-in for LWJGL's Keyboard, a device that needs a display: the session holds keys down and
// lets them go.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_LCONTROL = 29, KEY_LSHIFT = 42, KEY_RSHIFT = 54, KEY_LMENU = 56, KEY_SPACE = 57,
            KEY_RCONTROL = 157, KEY_RMENU = 184;
    private static final boolean[] down = new boolean[256];

    public static boolean isKeyDown(int key) { return down[key]; }

    public static void set(int key, boolean held) { down[key] = held; }
}
