// Stand-in for a container screen whose drags take only chest slots (avz), moved to the default
// package by the build.
package obf;

public class avz extends avf {
}
