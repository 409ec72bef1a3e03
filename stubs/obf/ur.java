// Stand-in for the game's item stack (ur): item id c, count a and max stack size; it carries no
// damage or tag. The build moves it to the default package.
package obf;

public class ur {
    public int c, a;
    private final int max;

    public ur(int id, int count, int max) { c = id; a = count; this.max = max; }

    public int j() { return 0; }
    public int d() { return max; }
    public ur l() { return new ur(c, a, max); }
    /**
     * This is always true here, where the game compares the stacks' tags.
     */
    public static boolean a(ur x, ur y) { return true; }
}
