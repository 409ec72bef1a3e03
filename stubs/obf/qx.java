// Stand-in for the game's player (qx), moved to the default package by the build.
package obf;

public class qx {
    public qw bJ = new qw();
}
