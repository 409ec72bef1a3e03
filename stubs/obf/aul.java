// Stand-in for the game's screen (aul), moved to the default package by the build.
package obf;

public class aul {
}
