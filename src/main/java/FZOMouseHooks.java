/*
 * Handles left-button press, drag, release and drawing for avf screens, keeping state in static
 * fields across calls. down() chooses one of three paths: a repeated shift-press on the same entry
 * within 250 ms sends a mode-1 call for every matching entry of that inventory; a repeated plain
 * press within 250 ms calls collect(); and a press while cursor() is non-null and the entry has
 * room starts a drag. During a drag, drag() adds entries to selected, draw() shades them, and up()
 * spreads held across them using plan(). reset(), forget() and forgetShift() each clear one group
 * of state, and closed() clears whichever groups belong to a closing screen.
 */
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class FZOMouseHooks {
    /**
     * Drag state is active, window, held and selected; lastGui, lastWindow, lastSlot, lastStack
     * and lastTime record the previous plain press for double-press detection.
     */
    private static avf active, lastGui;
    private static int window, lastWindow, lastSlot = -1;
    private static ur held, lastStack;
    private static long lastTime;
    private static avf shiftGui;
    private static la shiftInventory;
    private static int shiftWindow, shiftSlot;
    private static long shiftTime;
    private static ur shiftMatch;
    /**
     * Insertion order is kept and repeats are dropped, so passing back over an entry adds it once
     * and plan() fills entries in the order they were entered.
     */
    private final static LinkedHashSet<sr> selected = new LinkedHashSet<sr>();
    private FZOMouseHooks() {}

    private static Minecraft mc() { return Minecraft.x(); }
    private static boolean shift() { return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT); }
    private static boolean supported(avf gui) {
        return !(gui instanceof avs) && !mc().y.A && !gui.getClass().getName().startsWith("codechicken.nei.recipe.");
    }
    private static ur cursor() { return mc().g.bJ.n(); }
    private static boolean same(ur a, ur b) {
        // False when either side is null, so an empty entry or cursor never matches.
        return a != null && b != null && a.c == b.c && a.j() == b.j() && ur.a(a, b);
    }
    private static sr slot(avf gui, int x, int y) {
        for (sr candidate : (List<sr>) gui.d.c) {
            // The hit box is the half-open 16x16 square at gui.n+h, gui.o+i, so x = n+h+16 already
            // misses; the first entry in list order wins.
            if (x >= gui.n+candidate.h && x < gui.n+candidate.h+16 && y >= gui.o+candidate.i && y < gui.o+candidate.i+16) return candidate;
        } return null;
    }
    private static int space(sr slot, ur item) {
        ur dest=slot.c();
        if (!slot.a(item) || (dest!=null&&!same(dest,item))) return 0;
        // The remaining room is the smaller of slot.a() and item.d(), minus what dest already
        // holds, never below zero; for example, with a limit of 64 and 60 present, the result is
        // 4.
        return Math.max(0, Math.min(slot.a(), item.d())-(dest==null?0:dest.a));
    }
    private static void reset() { active=null; held=null; selected.clear(); }
    private static void forget() { lastGui=null; lastStack=null; lastSlot=-1; lastTime=0; }
    private static void forgetShift() { shiftGui=null; shiftInventory=null; shiftMatch=null; shiftTime=0; }
    private static boolean transferSlot(sr slot, ur item) {
        return slot!=null && slot.a(mc().g) && slot.a(item) &&
               (slot.f!=mc().g.bJ||(slot.getSlotIndex()>=0&&slot.getSlotIndex()<36));
    }
    private static boolean shiftDown(avf gui, int x, int y) {
        sr slot=slot(gui,x,y); long now=System.nanoTime();
        if (slot==null) { forgetShift(); return false; }
        if (gui==shiftGui&&gui.d.d==shiftWindow&&slot.g==shiftSlot&&slot.f==shiftInventory&&
            now-shiftTime<250000000L&&(slot.c()==null||same(slot.c(),shiftMatch))) {
            // The state is copied into locals and cleared first, so a third quick press starts
            // over instead of repeating the transfer.
            ur match=shiftMatch; la inventory=shiftInventory; forgetShift();
            // The loop runs over an ArrayList copy of gui.d.c and sends button 0 with mode 1 for
            // each entry whose content matches.
            for (sr other:new ArrayList<sr>(gui.d.c)) if (other.f==inventory&&same(other.c(),match)&&transferSlot(other,match))
                mc().b.a(gui.d.d,other.g,0,1,mc().g);
            return true;
        }
        // The first press only records and returns false, so the press still reaches the original
        // handler.
        if (slot.c()!=null&&transferSlot(slot,slot.c())) {
            shiftGui=gui; shiftWindow=gui.d.d; shiftSlot=slot.g; shiftInventory=slot.f;
            shiftMatch=slot.c().l(); shiftTime=now; return false;
        }
        forgetShift(); return false;
    }
    private static void click(avf gui, sr slot, int button) {
        mc().b.a(gui.d.d, slot.g, button, 0, mc().g);
    }

    public static boolean suppressLegacy() {
        // When this is true, the patched onTickInGUI returns at once: either mc().r is an avs, or
        // the left button is held without the right button and without shift.
        return mc().r instanceof avs || (Mouse.isButtonDown(0) && !Mouse.isButtonDown(1) && !shift());
    }

    public static boolean down(avf gui, int x, int y, int button) {
        if (active!=null) reset();
        // The shift path needs the left button, a supported non-avz screen, a null cursor() and no
        // Control, Alt or Space held.
        if (button==0&&shift()&&supported(gui)&&!(gui instanceof avz)&&cursor()==null&&
            !Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)&&!Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)&&
            !Keyboard.isKeyDown(Keyboard.KEY_LMENU)&&!Keyboard.isKeyDown(Keyboard.KEY_RMENU)&&!Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
            forget(); return shiftDown(gui,x,y);
        }
        forgetShift();
        // Returning false hands the press to the original handler; the double-press record is
        // dropped so it cannot pair with a later press.
        if (button != 0 || shift() || !supported(gui)) { forget(); return false; }
        sr slot = slot(gui,x,y); ur item = cursor();
        if (gui instanceof avz && (item==null||slot==null||!(slot.f instanceof ry))) { forget(); return false; }
        // The cursor value takes precedence, and the entry's content is used only when cursor() is
        // null.
        ur candidate = item != null ? item : (slot == null ? null : slot.c());
        long now=System.nanoTime();
        if(slot!=null&&candidate!=null&&gui==lastGui&&gui.d.d==lastWindow&&slot.g==lastSlot&&
           now-lastTime<250000000L&&same(candidate,lastStack)&&slot.a(candidate)&&slot.a(mc().g)) {
            // With nothing on the cursor, a first click on the entry comes before collect(), which
            // returns at once if cursor() is still null.
            if(item==null) click(gui,slot,0); collect(gui,slot); forget(); return true;
        }
        if(slot!=null&&candidate!=null){
            lastGui=gui; lastWindow=gui.d.d; lastSlot=slot.g; lastStack=candidate.l(); lastTime=now;
            // Returning false lets the original handler see the press when the cursor is null or
            // the entry has no room for it.
            if(item==null||space(slot,item)==0) return false;
            active=gui; window=gui.d.d; held=item.l(); selected.add(slot); return true;
        }
        forget(); return false;
    }

    public static boolean drag(avf gui, int x, int y, int button) {
        if (active != gui || button != 0) return false;
        // Once the window id, the value or the count on the cursor changes, the drag is dropped,
        // but the event is still consumed.
        if (gui.d.d != window || !same(cursor(), held) || cursor().a != held.a) { reset(); return true; }
        sr slot = slot(gui,x,y);
        // On an avz screen, only entries whose f is a ry can join.
        if (slot != null && (!(gui instanceof avz) || slot.f instanceof ry) && space(slot,held) > 0)
            selected.add(slot);
        return true;
    }

    public static boolean up(avf gui, int x, int y, int button) {
        if (active != gui || button != 0) return false;
        if (gui.d.d == window && same(cursor(), held) && cursor().a == held.a) {
            ArrayList<sr> eligible = new ArrayList<sr>();
            for (sr slot : selected) if (space(slot,held) > 0) eligible.add(slot);
            // A single entry gets one button-0 click; for several, each gets button-1 clicks up to
            // its planned amount, stopping early once the cursor changes or the entry is full.
            if (eligible.size() == 1) click(gui, eligible.get(0), 0);
            else if (!eligible.isEmpty()) {
                int[] amounts = plan(eligible, held);
                for (int i = 0; i < eligible.size(); i++) for (int j = 0; j < amounts[i] && same(cursor(),held) &&
                        space(eligible.get(i),held) != 0; j++) click(gui, eligible.get(i), 1);
            }
        }
        // A drag over several entries clears the double-press record, so the next press cannot
        // count as its second half.
        if (selected.size() > 1) forget(); reset(); return true;
    }

    /**
     * Amounts are dealt one at a time in turns until left reaches zero or no entry can take more.
     * For example, with 5 held and rooms of 64, 1 and 64, the first turn gives 1,1,1 and the
     * second gives 2,1,2.
     */
    private static int[] plan(List<sr> slots, ur source) {
        int[] amounts=new int[slots.size()]; int left=source.a;
        while (left>0) { boolean changed=false; for (int i=0;i<slots.size()&&left>0;i++)
            if (amounts[i]<space(slots.get(i),source)) { amounts[i]++; left--; changed=true; }
            if (!changed) break; }
        return amounts;
    }

    private static void collect(avf gui, sr source) {
        ur want = cursor();
        if (want == null) return;
        la inventory = source.f;
        for (sr other : (List<sr>) gui.d.c) {
            ur stack = other.c();
            // Collecting stops once the cursor is empty or its count reaches d().
            if (cursor()==null||cursor().a >= cursor().d()) break;
            if (other.f!=inventory||!same(stack,want)||!other.a(mc().g)||!other.a(cursor())) continue;
            int combined = cursor().a + stack.a;
            // If the sum fits both limits, two clicks go to other. For example, a cursor of 40 and
            // an entry of 30 with a limit of 64 sum to 70 and fall through to the temporary path.
            if (combined <= Math.min(other.a(), cursor().d()) ) { click(gui,other,0); click(gui,other,0); continue; }
            sr temporary = null;
            for (sr candidate : (List<sr>) gui.d.c) {
                // The temporary must be an empty entry of mc().g.bJ with an index in 0..35 and
                // room for min(combined, d()), and it must not be other.
                if (candidate==other||candidate.f!=mc().g.bJ||candidate.getSlotIndex()<0||
                    candidate.getSlotIndex()>=36||candidate.c()!=null||
                    space(candidate,cursor())<Math.min(combined,cursor().d())||!candidate.a(mc().g)) continue;
                temporary=candidate; break;
            }
            if (temporary != null) {
                click(gui,temporary,0);
                click(gui,other,0);
                click(gui,temporary,0);
                // The fourth click is sent only while cursor() is non-null.
                if (cursor()!=null) click(gui,other,0);
                click(gui,temporary,0);
            }
        }
    }

    public static void closed(avf gui) { if (active == gui) reset(); if (lastGui==gui) forget(); if(shiftGui==gui) forgetShift(); }

    public static void draw(avf gui) {
        if (active != gui) return;
        // The shading is dropped when mc().r is no longer this screen, the window id changed or
        // the cursor no longer matches held.
        if (mc().r != gui || gui.d.d!=window || !same(cursor(),held)) { reset(); return; }
        // The colour, enable and current-colour state changed below is restored in finally, even
        // if drawing throws.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        try {
            GL11.glDisable(GL11.GL_LIGHTING); GL11.glDisable(GL11.GL_DEPTH_TEST); GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND); GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(0.25f,0.65f,1f,0.35f); GL11.glBegin(GL11.GL_QUADS);
            for (sr slot : selected) {
                int x=gui.n+slot.h, y=gui.o+slot.i; GL11.glVertex2i(x,y); GL11.glVertex2i(x,y+16);
                GL11.glVertex2i(x+16,y+16); GL11.glVertex2i(x+16,y);
            }
            GL11.glEnd();
        } finally { GL11.glPopAttrib(); }
    }
}
