// Stand-in for a container screen that the coremod leaves alone (avs), moved to the default
// package by the build.
package obf;

public class avs extends avf {
}
