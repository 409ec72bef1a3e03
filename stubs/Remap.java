// Build step, not a stand-in: copies the compiled stand-ins from args[0] to args[1], moving the
// classes of the placeholder package obf into the default package, where the game's obfuscated
// classes live and where Java source in a named package could not name them. It writes them as
// Java 6 class files without stack map frames, as the 1.4.7 game and its mods were built: the
// transformer computes no frames for the code that it inserts.
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Remap {
    public static void main(String[] args) throws Exception {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Remapper remapper = new Remapper(Opcodes.ASM9) {
            @Override
            public String map(String name) { return name.startsWith("obf/") ? name.substring(4) : name; }
        };
        for (Path found : Files.walk(in).toArray(Path[]::new)) {
            String name = in.relativize(found).toString().replace('\\', '/');
            if (!name.endsWith(".class")) continue;
            ClassWriter writer = new ClassWriter(0);
            ClassVisitor java6 = new ClassVisitor(Opcodes.ASM9, new ClassRemapper(writer, remapper)) {
                @Override
                public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                    super.visit(Opcodes.V1_6, access, name, signature, superName, interfaces);
                }
            };
            new ClassReader(Files.readAllBytes(found)).accept(java6, ClassReader.SKIP_FRAMES);
            Path target = out.resolve(remapper.map(name.substring(0, name.length() - 6)) + ".class");
            Files.createDirectories(target.getParent());
            Files.write(target, writer.toByteArray());
        }
    }
}
