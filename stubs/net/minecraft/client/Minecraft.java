// Stand-in for the game client, and the session example: one player, a chest container shown in a
// screen, and the input of the game with codechicken.nei, driven by one event a line from standard
// input (see README.md).
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import MouseTweaks.MouseTweaks;
import obf.ast;
import obf.aul;
import obf.avf;
import obf.avs;
import obf.avz;
import obf.ayo;
import obf.ays;
import obf.rq;
import obf.ry;
import obf.sr;
import obf.ur;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft instance;
    public ast y = new ast();
    public ays g = new ays();
    public ayo b = new ayo();
    public aul r;

    public static Minecraft x() { return instance; }

    /**
     * args go unused here, while the game's own main takes the player name and session from them.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = instance = new Minecraft();
        rq container = new rq(new ry(), mc.g.bJ);
        avf screen = show("chest", mc, container);
        MouseTweaks tweaks = new MouseTweaks();
        int x = 0, y = 0;
        long pressed = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            if (word[0].isEmpty() || word[0].startsWith("#")) continue;
            try {
                switch (word[0]) {
                case "slot":
                    container.c.get(number(word[1])).set(new ur(number(word[2]), number(word[3]), word.length > 4 ? number(word[4]) : 64));
                    break;
                case "open":
                    screen = show(word[1], mc, container);
                    break;
                case "key":
                    Keyboard.set(number(word[1]), down(word[2]));
                    break;
                case "press":
                    x = number(word[1]);
                    y = number(word[2]);
                    int button = number(word[3]);
                    Mouse.set(button, true);
                    pressed = System.currentTimeMillis();
                    if (screen.manager.mouseClicked(x, y, button)) break;
                    for (sr slot : container.c) {
                        if (x >= screen.n + slot.h && x < screen.n + slot.h + 16 && y >= screen.o + slot.i && y < screen.o + slot.i + 16) {
                            mc.b.a(container.d, slot.g, button, Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT) ? 1 : 0, mc.g);
                        }
                    }
                    break;
                case "move":
                    x = number(word[1]);
                    y = number(word[2]);
                    for (int held = 0; held < 3; held++) {
                        if (Mouse.isButtonDown(held)) screen.manager.mouseDragged(x, y, held, System.currentTimeMillis() - pressed);
                    }
                    break;
                case "release":
                    x = number(word[1]);
                    y = number(word[2]);
                    int released = number(word[3]);
                    Mouse.set(released, false);
                    screen.manager.mouseUp(x, y, released);
                    break;
                case "wait":
                    Thread.sleep(number(word[1]));
                    break;
                case "render":
                    screen.manager.renderObjects(x, y);
                    break;
                case "tick":
                    tweaks.onTickInGUI(mc.r);
                    break;
                case "show":
                    ur cursor = mc.g.bJ.n();
                    System.out.println(cursor == null ? "cursor empty" : "cursor " + cursor.c + " x" + cursor.a);
                    for (sr slot : container.c) {
                        if (slot.c() != null) System.out.println("slot " + slot.g + " (" + (screen.n + slot.h) + "," + (screen.o + slot.i) + " 16x16): " + slot.c().c + " x" + slot.c().a);
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("not understood: " + line);
            }
        }
    }

    private static avf show(String kind, Minecraft mc, rq container) {
        avf screen = kind.equals("chest") ? new avf() : kind.equals("avz") ? new avz() : kind.equals("avs") ? new avs() : null;
        if (screen == null) throw new IllegalArgumentException(kind);
        screen.d = container;
        mc.r = screen;
        return screen;
    }

    private static int number(String word) { return Integer.parseInt(word); }

    private static boolean down(String word) {
        if (!word.equals("down") && !word.equals("up")) throw new IllegalArgumentException(word);
        return word.equals("down");
    }
}
