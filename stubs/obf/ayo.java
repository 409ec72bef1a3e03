// Stand-in for the game's player controller (ayo): a window click is carried out at once, as on the
// client. The build moves it to the default package.
package obf;

import net.minecraft.client.Minecraft;

public class ayo {
    /**
     * No packet goes to a server here, unlike in the game's controller.
     */
    public ur a(int window, int slot, int button, int mode, qx player) {
        rq container = ((avf) Minecraft.x().r).d;
        return container.d == window ? container.click(slot, button, mode, player) : null;
    }
}
