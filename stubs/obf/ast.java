// Stand-in for the game's settings (ast), moved to the default package by the build.
package obf;

public class ast {
    public boolean A;
}
