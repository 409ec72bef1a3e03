// Stand-in for LWJGL's Mouse, a device that needs a display: the session presses and releases its
// buttons.
package org.lwjgl.input;

public class Mouse {
    private static final boolean[] down = new boolean[16];

    public static boolean isButtonDown(int button) { return down[button]; }

    public static void set(int button, boolean held) { down[button] = held; }
}
