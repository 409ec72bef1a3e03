// Stand-in for the game's inventory (la), moved to the default package by the build.
package obf;

public interface la {
    ur[] items();
}
