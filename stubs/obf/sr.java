// Stand-in for the game's slot (sr): place getSlotIndex() of inventory f, slot number g, at h, i
// within its screen; it takes any item, and any player may take from it. The build moves it to the
// default package.
package obf;

public class sr {
    public la f;
    public int g, h, i;
    private final int index;

    public sr(la inventory, int index, int number, int x, int y) { f = inventory; this.index = index; g = number; h = x; i = y; }

    public ur c() { return f.items()[index]; }
    public void set(ur stack) { f.items()[index] = stack; }
    public int a() { return 64; }
    public boolean a(ur stack) { return true; }
    public boolean a(qx player) { return true; }
    public int getSlotIndex() { return index; }
}
