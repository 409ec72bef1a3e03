/*
 * Rewrites the bytecode of three named classes at load time and returns every other class
 * untouched. For invtweaks.InvTweaksHandlerShortcuts it accepts only two known SHA-256 digests,
 * then puts a call to FZOShiftSafety.migrate on this.config at the start of loadShortcuts. For
 * codechicken.nei.forge.GuiContainerManager it puts FZOMouseHooks down, up and drag calls in front
 * of the mouse methods and calls draw before each return of renderObjects. For
 * MouseTweaks.MouseTweaks it lets suppressLegacy end onTickInGUI early. Each branch counts what it
 * patched and throws on a mismatch, so a changed target fails at load rather than running partly
 * patched.
 */
package fzo.mousetweaks;

import cpw.mods.fml.relauncher.IClassTransformer;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class Transformer implements Opcodes, IClassTransformer {
    @Override
    public byte[] transform(String name, byte[] data) {
        // A class with no bytes is passed on as null.
        if (data == null) {
            return null;
        }

        if (name.equals("invtweaks.InvTweaksHandlerShortcuts")) {
            try {
                StringBuilder hash = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                    // Masking with 255 stops negative bytes from sign-extending, so each byte
                    // becomes exactly two hex digits.
                    hash.append(String.format("%02x", b & 255));
                }
                // Any other build of the class stops loading instead of being patched blindly.
                if (!Arrays.asList("78a6e669c0c39d897082d4854f338aaa3d1f1d04815dd303aab4a0f368f32d45", "b49735c70cc3958303c7caa0d116c691731c04b2549f9010942b05b0f7bdb7c2").contains(hash.toString())) {
                    throw new IllegalStateException("Unknown Inventory Tweaks shortcut class: " + hash);
                }
                ClassNode node = new ClassNode();
                new ClassReader(data).accept(node, 0);
                int touched = 0;
                for (MethodNode method : node.methods) {
                    if (method.name.equals("loadShortcuts") && method.desc.equals("()V")) {
                        InsnList call = new InsnList();
                        // Inserted at the head, migrate runs on this.config before any of the
                        // original loadShortcuts body.
                        call.add(new VarInsnNode(ALOAD, 0));
                        call.add(new FieldInsnNode(GETFIELD, "invtweaks/InvTweaksHandlerShortcuts", "config", "Linvtweaks/InvTweaksConfig;"));
                        call.add(new MethodInsnNode(INVOKESTATIC, "FZOShiftSafety", "migrate", "(Ljava/lang/Object;)V"));
                        method.instructions.insert(call);
                        touched++;
                    }
                }
                // Exactly one loadShortcuts()V must exist, otherwise the class is rejected.
                if (touched != 1) {
                    throw new IllegalStateException("Unexpected shortcut loader");
                }
                // COMPUTE_MAXS recomputes max stack and locals, because the inserted code pushes
                // extra values.
                ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                node.accept(writer);
                System.out.println("[FZO Shift Safety r35] Protected bulk-transfer shortcut");
                return writer.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot install Inventory Tweaks shortcut safety", e);
            }
        }

        String nei = "codechicken.nei.forge.GuiContainerManager";
        if (!name.equals(nei) && !name.equals("MouseTweaks.MouseTweaks")) {
            return data;
        }

        ClassNode node = new ClassNode();
        new ClassReader(data).accept(node, 0);
        int patched = 0;
        for (MethodNode method : node.methods) {
            String phase = null;
            if (name.equals(nei)) {
                if (method.name.equals("mouseClicked") && method.desc.equals("(III)Z")) phase = "down";
                if (method.name.equals("mouseUp") && method.desc.equals("(III)V")) phase = "up";
                if (method.name.equals("mouseDragged") && method.desc.equals("(IIIJ)V")) phase = "drag";
                if (phase != null) {
                    InsnList prefix = new InsnList();
                    // The hook receives this.window and locals 1 to 3; for mouseDragged, with
                    // descriptor (IIIJ)V, the long in local 4 is not passed.
                    prefix.add(new VarInsnNode(ALOAD, 0));
                    prefix.add(new FieldInsnNode(GETFIELD, nei.replace('.', '/'), "window", "Lavf;"));
                    for (int index = 1; index <= 3; index++) {
                        prefix.add(new VarInsnNode(ILOAD, index));
                    }
                    prefix.add(new MethodInsnNode(INVOKESTATIC, "FZOMouseHooks", phase, "(Lavf;III)Z"));
                    LabelNode keep = new LabelNode();
                    // If the hook returns false, IFEQ jumps to keep and the original body runs; if
                    // it returns true, mouseClicked returns 1 to match its boolean result, and the
                    // void methods simply return.
                    prefix.add(new JumpInsnNode(IFEQ, keep));
                    if (phase.equals("down")) {
                        prefix.add(new InsnNode(ICONST_1));
                        prefix.add(new InsnNode(IRETURN));
                    } else {
                        prefix.add(new InsnNode(RETURN));
                    }
                    prefix.add(keep);
                    method.instructions.insert(prefix);
                    patched++;
                }
                if (method.name.equals("renderObjects") && method.desc.equals("(II)V")) {
                    // Each RETURN gets a draw call just before it, so the overlay is drawn on
                    // every exit path after the method's own rendering; inserting before the node
                    // means the walk never revisits the added code.
                    for (AbstractInsnNode instruction = method.instructions.getFirst(); instruction != null; instruction = instruction.getNext()) {
                        if (instruction.getOpcode() != RETURN) {
                            continue;
                        }
                        InsnList draw = new InsnList();
                        draw.add(new VarInsnNode(ALOAD, 0));
                        draw.add(new FieldInsnNode(GETFIELD, nei.replace('.', '/'), "window", "Lavf;"));
                        draw.add(new MethodInsnNode(INVOKESTATIC, "FZOMouseHooks", "draw", "(Lavf;)V"));
                        method.instructions.insertBefore(instruction, draw);
                    }
                    // renderObjects counts once, however many returns it has.
                    patched++;
                }
            } else if (method.name.equals("onTickInGUI") && method.desc.equals("(Laul;)V")) {
                InsnList prefix = new InsnList();
                prefix.add(new MethodInsnNode(INVOKESTATIC, "FZOMouseHooks", "suppressLegacy", "()Z"));
                LabelNode continueLabel = new LabelNode();
                prefix.add(new JumpInsnNode(IFEQ, continueLabel));
                prefix.add(new InsnNode(RETURN));
                prefix.add(continueLabel);
                method.instructions.insert(prefix);
                patched++;
            }
        }
        // The count for GuiContainerManager is 4, three mouse hooks plus renderObjects;
        // MouseTweaks needs only onTickInGUI.
        int expected = name.equals(nei) ? 4 : 1;
        if (patched != expected) {
            throw new IllegalStateException("Unexpected Mouse Tweaks target " + name + ": " + patched);
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        System.out.println("[FZO Mouse Tweaks r32] Patched " + name);
        return writer.toByteArray();
    }
}
