// Stand-in for LWJGL's GL11, the renderer, which needs a display and native libraries: it prints
// each quad drawn as its four corners, and nothing else. The constants have OpenGL's values.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_CURRENT_BIT = 0x1, GL_ENABLE_BIT = 0x2000, GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_QUADS = 0x7, GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_LIGHTING = 0xB50, GL_DEPTH_TEST = 0xB71, GL_BLEND = 0xBE2, GL_TEXTURE_2D = 0xDE1;
    private static final StringBuilder corners = new StringBuilder();
    private static int mode = -1, count;

    public static void glBegin(int begun) { mode = begun; count = 0; corners.setLength(0); }

    public static void glVertex2i(int x, int y) {
        // A vertex outside glBegin(GL_QUADS) prints nothing, and neither does a last group of
        // fewer than four.
        if (mode != GL_QUADS) return;
        corners.append(' ').append(x).append(',').append(y);
        if (++count % 4 == 0) { System.out.println("quad" + corners); corners.setLength(0); }
    }

    public static void glEnd() { mode = -1; }
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glBlendFunc(int source, int destination) {}
    public static void glColor4f(float red, float green, float blue, float alpha) {}
}
