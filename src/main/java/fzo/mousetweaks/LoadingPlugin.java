/*
 * Tells FML which class transformer to create for the coremod and asks for nothing else: no
 * library requests, no mod container, no setup class, and it ignores the data that FML injects.
 */
package fzo.mousetweaks;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * The coremod's entry: the jar's manifest names it as FMLCorePlugin, and FML creates the
 * transformer that it names.
 */
public class LoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getLibraryRequestClass() {
        return null;
    }

    @Override
    public String[] getASMTransformerClass() {
        return new String[] {"fzo.mousetweaks.Transformer"};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }
}
