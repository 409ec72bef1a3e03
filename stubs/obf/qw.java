// Stand-in for the player's inventory (qw): 36 slots and the stack on the cursor. The build
// moves it to the default package.
package obf;

public class qw implements la {
    private final ur[] items = new ur[36];
    public ur cursor;

    public ur[] items() { return items; }
    public ur n() { return cursor; }
}
