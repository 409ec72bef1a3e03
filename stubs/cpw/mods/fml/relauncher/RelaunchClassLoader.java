// Stand-in for FML's relaunch class loader. main(coremod) reads the FMLCorePlugin entry of the
// coremod's manifest, creates that plugin and its transformers, defines every game and mod class
// through them and starts the game stand-in inside this loader.
package cpw.mods.fml.relauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Manifest;

public class RelaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public RelaunchClassLoader(URL coremod) {
        super(new URL[] {coremod}, RelaunchClassLoader.class.getClassLoader());
    }

    /** args[0]: the coremod, a jar or a class folder with META-INF/MANIFEST.MF. */
    public static void main(String[] args) throws Exception {
        // This main has no counterpart in FML, whose relauncher builds the loader and finds
        // coremods itself.
        RelaunchClassLoader loader = new RelaunchClassLoader(new File(args[0]).toURI().toURL());
        String plugin;
        try (InputStream manifest = loader.findResource("META-INF/MANIFEST.MF").openStream()) {
            plugin = new Manifest(manifest).getMainAttributes().getValue("FMLCorePlugin");
        }
        for (String name : ((IFMLLoadingPlugin) Class.forName(plugin, true, loader).newInstance()).getASMTransformerClass()) {
            loader.transformers.add((IClassTransformer) Class.forName(name, true, loader).newInstance());
        }
        Class.forName("net.minecraft.client.Minecraft", true, loader).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("java.") || name.startsWith("org.objectweb.asm.") || name.startsWith("cpw.mods.fml.relauncher.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : findClass(name);
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // The parent's resources first, then the coremod's: the game's classes and the mod's.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        byte[] data = bytes.toByteArray();
        for (IClassTransformer transformer : transformers) {
            data = transformer.transform(name, data);
        }
        return defineClass(name, data, 0, data.length);
    }
}
