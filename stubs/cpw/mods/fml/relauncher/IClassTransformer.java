// Stand-in for FML's IClassTransformer, which no registry serves.
package cpw.mods.fml.relauncher;

public interface IClassTransformer {
    byte[] transform(String name, byte[] bytes);
}
