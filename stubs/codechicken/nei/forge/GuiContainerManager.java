// Stand-in for the patched GuiContainerManager of codechicken.nei: only the members that the
// coremod patches; no panel of its own ever takes a click.
package codechicken.nei.forge;

import obf.avf;

public class GuiContainerManager {
    public avf window;

    public GuiContainerManager(avf window) { this.window = window; }

    public boolean mouseClicked(int x, int y, int button) { return false; }
    public void mouseUp(int x, int y, int button) {}
    public void mouseDragged(int x, int y, int button, long heldFor) {}
    public void renderObjects(int x, int y) {}
}
