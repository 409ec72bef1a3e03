/*
 * Calls the coremod's transformer directly on class bytes. Any class it does not target comes back
 * byte for byte, and a target whose bytes it cannot recognise makes it throw rather than return
 * something patched.
 */
package fzo.mousetweaks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import org.junit.Test;

public class TransformerTest {
    @Test
    public void handsEveryOtherClassBackUntouched() throws Exception {
        byte[] game = Files.readAllBytes(Paths.get("target/stubs/avf.class"));
        // The clone is taken before transform runs, so any change made in place to the passed
        // array would still fail the comparison.
        assertArrayEquals(game.clone(), new Transformer().transform("avf", game));
        assertNull(new Transformer().transform("codechicken.nei.forge.GuiContainerManager", null));
    }

    @Test
    public void refusesAShortcutClassOfAnUnknownBuildByItsDigest() throws Exception {
        byte[] unknown = "not a known build".getBytes("UTF-8");
        // The expected text is the SHA-256 of the bytes written as 64 lowercase hex digits,
        // left-padded with zeros.
        String digest = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(unknown)));
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> new Transformer().transform("invtweaks.InvTweaksHandlerShortcuts", unknown));
        // The digest appears in the message of the cause, because the thrown exception wraps it.
        assertEquals("Unknown Inventory Tweaks shortcut class: " + digest, refused.getCause().getMessage());
    }

    @Test
    public void refusesAGuiContainerManagerOfAnotherShape() throws Exception {
        // The mouse mod's class has none of the four methods that the manager must have.
        byte[] other = Files.readAllBytes(Paths.get("target/stubs/MouseTweaks/MouseTweaks.class"));
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> new Transformer().transform("codechicken.nei.forge.GuiContainerManager", other));
        assertTrue(refused.getMessage().startsWith("Unexpected Mouse Tweaks target"));
    }
}
