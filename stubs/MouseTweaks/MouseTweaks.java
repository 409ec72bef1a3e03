// Stand-in for the patched MouseTweaks.MouseTweaks: each tick only says that its own left-button
// handling ran.
package MouseTweaks;

import obf.aul;

public class MouseTweaks {
    public void onTickInGUI(aul screen) { System.out.println("MouseTweaks: legacy left-button handling ran"); }
}
