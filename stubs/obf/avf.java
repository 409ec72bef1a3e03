// Stand-in for the game's container screen (avf): its container d, left n and top o, and the
// GuiContainerManager that codechicken.nei gives each one. The build moves it to the default package.
package obf;

import codechicken.nei.forge.GuiContainerManager;

public class avf extends aul {
    public rq d;
    /**
     * These are fixed here, whereas the game centres the screen by its size.
     */
    public int n = 20, o = 10;
    public final GuiContainerManager manager = new GuiContainerManager(this);
}
