// Stand-in for a small chest inventory (ry), moved to the default package by the build.
package obf;

public class ry implements la {
    private final ur[] items = new ur[9];

    public ur[] items() { return items; }
}
