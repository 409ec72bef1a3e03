/*
 * Tests the coremod only by its effect: each case scripts a session of input lines and asserts on
 * the tail of what the session printed, that is, the slot listing of show and the quads of render.
 */
package fzo.mousetweaks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import cpw.mods.fml.relauncher.RelaunchClassLoader;
import org.junit.Test;

/**
 * Each job played as a session through the stand-in FML loader, which loads the coremod from
 * target/classes by its manifest. Container slot n is the box at 20 + 18 * (n % 9), 10 + 18 * (n / 9):
 * slots 0 to 8 are the chest's, 9 to 44 the player's.
 */
public class MouseHooksTest {
    private static final String LEGACY = "MouseTweaks: legacy left-button handling ran\n";

    /**
     * Each call builds a new loader, which defines its own copies of every class outside java.,
     * ASM and the relauncher package, so static state such as held keys and buttons starts fresh
     * in each session. Standard output is captured and then restored, and the session ends when
     * the reader reaches the end of the joined lines.
     */
    private static String play(String... session) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(String.join("\n", session).getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            RelaunchClassLoader.main(new String[] {"target/classes"});
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void dragSpreadsTheHeldStackAndAPressOnOneSlotPutsItAll() throws Exception {
        // Picking up slot 0's five items and dragging from slot 1 over slot 2 to slot 3 spreads
        // them as 2, 2 and 1. Then slot 5's seven, pressed and released on slot 6 alone, land
        // there whole.
        assertTrue(play("slot 0 1 5", "press 21 11 0", "release 21 11 0", "press 39 11 0", "move 57 11", "move 75 11", "release 75 11 0",
                "slot 5 2 7", "press 111 11 0", "release 111 11 0", "press 129 11 0", "release 129 11 0", "show").endsWith(
                "cursor empty\nslot 1 (38,10 16x16): 1 x2\nslot 2 (56,10 16x16): 1 x2\nslot 3 (74,10 16x16): 1 x1\nslot 6 (128,10 16x16): 2 x7\n"));
    }

    @Test
    public void doubleClickGathersTheMatchingStacksOfThatInventory() throws Exception {
        // The second press on slot 0 gathers 10 + 20 + 30 = 60 of item 1 from the chest's slots
        // onto the cursor. Slot 3 holds another item and slot 9 belongs to the player, so both
        // stay.
        assertTrue(play("slot 0 1 10", "slot 1 1 20", "slot 2 1 30", "slot 3 2 5", "slot 9 1 4",
                "press 21 11 0", "release 21 11 0", "press 21 11 0", "release 21 11 0", "show").endsWith(
                "cursor 1 x60\nslot 3 (74,10 16x16): 2 x5\nslot 9 (20,28 16x16): 1 x4\n"));
        // 40 and 40 pass the max of 64: a free player slot holds the stack while the cursor fills.
        assertTrue(play("slot 0 1 40", "slot 1 1 40", "press 21 11 0", "release 21 11 0", "press 21 11 0", "release 21 11 0", "show")
                .endsWith("cursor 1 x64\nslot 1 (38,10 16x16): 1 x16\n"));
    }

    @Test
    public void shiftDoublePressMovesEveryMatchingStackOnlyWithin250Ms() throws Exception {
        // Slot 9, at 20,28, is pressed with left shift held, and this first press moves its 5 into
        // chest slot 0.
        String[] stacks = {"slot 9 1 5", "slot 10 1 7", "slot 11 2 3", "key 42 down", "press 21 29 0", "release 21 29 0"};
        // A second press right away also moves slot 10's 7 onto them, 12 in all, while slot 11, of
        // item 2, stays.
        assertTrue(play(String.join("\n", stacks), "press 21 29 0", "release 21 29 0", "show")
                .endsWith("cursor empty\nslot 0 (20,10 16x16): 1 x12\nslot 11 (56,28 16x16): 2 x3\n"));
        // After 300 ms the second press hits only the now empty slot 9, so slot 10 keeps its 7.
        assertTrue(play(String.join("\n", stacks), "wait 300", "press 21 29 0", "release 21 29 0", "show")
                .endsWith("cursor empty\nslot 0 (20,10 16x16): 1 x5\nslot 10 (38,28 16x16): 1 x7\nslot 11 (56,28 16x16): 2 x3\n"));
    }

    @Test
    public void ctrlOrAltWithShiftMakesNoDoublePress() throws Exception {
        // With ctrl (29), and then alt (56), held beside shift, each second press lands on an
        // emptied slot and does nothing. Slots 9 and 10 each move alone into slot 0, giving 5 + 7
        // = 12, and slot 11's matching 3 stay where they are.
        assertTrue(play("slot 9 1 5", "slot 10 1 7", "slot 11 1 3", "key 42 down",
                "key 29 down", "press 21 29 0", "release 21 29 0", "press 21 29 0", "release 21 29 0",
                "key 29 up", "key 56 down", "press 39 29 0", "release 39 29 0", "press 39 29 0", "release 39 29 0", "show")
                .endsWith("cursor empty\nslot 0 (20,10 16x16): 1 x12\nslot 11 (56,28 16x16): 1 x3\n"));
    }

    @Test
    public void overlayDrawsEachSelectedSlotUntilTheRelease() throws Exception {
        // The first render comes while the button is down over slots 1 and 2, so it draws their
        // two 16 px boxes. The render after the release draws nothing, which the exact match
        // proves, and the five items split as 3 and 2.
        String out = play("slot 0 1 5", "press 21 11 0", "release 21 11 0", "press 39 11 0", "move 57 11", "render", "release 57 11 0", "show", "render");
        assertEquals("quad 38,10 38,26 54,26 54,10\nquad 56,10 56,26 72,26 72,10\n"
                + "cursor empty\nslot 1 (38,10 16x16): 1 x3\nslot 2 (56,10 16x16): 1 x2\n", out.substring(out.indexOf("quad")));
    }

    @Test
    public void dragSelectsOnlySlotsWithRoomAndInAnAvzScreenOnlyChestSlots() throws Exception {
        // With slot 2 full at 64 and slot 9 a player slot, the drag selects only slots 1 and 3 and
        // splits the six items picked from slot 0 as 3 and 3.
        String out = play("open avz", "slot 0 1 6", "slot 2 1 64", "press 21 11 0", "release 21 11 0",
                "press 39 11 0", "move 21 29", "move 57 11", "move 75 11", "render", "release 75 11 0", "show");
        assertEquals("quad 38,10 38,26 54,26 54,10\nquad 74,10 74,26 90,26 90,10\ncursor empty\n"
                + "slot 1 (38,10 16x16): 1 x3\nslot 2 (56,10 16x16): 1 x64\nslot 3 (74,10 16x16): 1 x3\n", out.substring(out.indexOf("quad")));
    }

    @Test
    public void legacyLeftButtonHandlingIsMutedWhileTheLeftButtonIsDownAndInAvs() throws Exception {
        // The press at 0,0 hits no slot but holds the left button, so the first tick prints
        // nothing. After the release one tick prints, and the tick in the avs screen is muted
        // again, so the line comes exactly once and last.
        String out = play("press 0 0 0", "tick", "show", "release 0 0 0", "tick", "open avs", "tick");
        assertTrue(out.endsWith("cursor empty\n" + LEGACY));
        assertEquals(out.indexOf(LEGACY), out.lastIndexOf(LEGACY));
    }
}
