// Stand-in for the game's container (rq): window id d and slots c, nine of a chest and then the
// player's 36, in rows of 18 px steps; and the window click. The build moves it to the default
// package.
package obf;

import java.util.ArrayList;
import java.util.List;

public class rq {
    public List<sr> c = new ArrayList<sr>();
    public int d = 1;

    public rq(ry chest, qw player) {
        for (int number = 0; number < 45; number++) {
            c.add(new sr(number < 9 ? chest : player, number < 9 ? number : number - 9, number, number % 9 * 18, number / 9 * 18));
        }
    }

    /**
     * Mode 0: button 0 picks up, puts down, merges or swaps; button 1 puts one item down, or takes
     * half when the cursor is empty. Mode 1 moves the slot's stack to the other inventory, onto
     * matching stacks first, then into empty slots.
     */
    public ur click(int number, int button, int mode, qx player) {
        sr slot = c.get(number);
        qw inventory = player.bJ;
        ur held = inventory.cursor, here = slot.c();
        // Any mode other than 1 is handled as mode 0 here, while the game's slotClick gives other
        // modes their own handling.
        if (mode == 1) {
            if (here == null || !slot.a(player)) return inventory.cursor;
            for (int pass = 0; pass < 2; pass++) {
                for (sr to : c) {
                    if (to.f != slot.f && to.a(here) && (pass == 0 ? same(to.c(), here) : to.c() == null)) move(here, to, here.a);
                }
            }
            if (here.a == 0) slot.set(null);
        } else if (held == null) {
            if (here == null || !slot.a(player)) return inventory.cursor;
            inventory.cursor = here.l();
            inventory.cursor.a = button == 0 ? here.a : (here.a + 1) / 2;
            here.a -= inventory.cursor.a;
            if (here.a == 0) slot.set(null);
        } else if (slot.a(held) && (here == null || same(here, held))) {
            move(held, slot, button == 0 ? held.a : 1);
            if (held.a == 0) inventory.cursor = null;
        } else if (button == 0 && slot.a(held) && slot.a(player)) {
            slot.set(held);
            inventory.cursor = here;
        }
        return inventory.cursor;
    }

    /** Moves up to count items of from into the slot, as many as it has room for. */
    private static void move(ur from, sr to, int count) {
        ur there = to.c();
        count = Math.min(count, Math.min(to.a(), from.d()) - (there == null ? 0 : there.a));
        if (count <= 0) return;
        if (there == null) {
            to.set(there = from.l());
            there.a = 0;
        }
        there.a += count;
        from.a -= count;
    }

    private static boolean same(ur x, ur y) {
        return x != null && y != null && x.c == y.c && x.j() == y.j() && ur.a(x, y);
    }
}
