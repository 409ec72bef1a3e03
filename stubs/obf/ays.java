// Stand-in for the client's player (ays), moved to the default package by the build.
package obf;

public class ays extends qx {
}
