/*
 * Checks the helper that rewrites space entries of a comma-separated shortcut setting: safer swaps
 * each such entry for SAFE, and migrate writes the setting back only when safer changed it and
 * refuses any config that is not a Properties.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

public class FZOShiftSafetyTest {
    private static final String KEY = "shortcutKeyEverything";

    @Test
    public void saferReplacesEachSpaceEntryAndKeepsTheRest() {
        // Entries are matched after trimming and regardless of case, and once one is replaced the
        // list comes back joined with a comma and a space.
        assertEquals("A, " + FZOShiftSafety.SAFE + ", B, " + FZOShiftSafety.SAFE, FZOShiftSafety.safer("A, space ,B,SPACE"));
        // With no space entry the string comes back exactly as given, outer spaces included.
        assertEquals(" A ,B ", FZOShiftSafety.safer(" A ,B "));
        assertNull(FZOShiftSafety.safer(null));
    }

    @Test
    public void migrateRewritesTheShortcutOnlyWhenSaferChangesIt() {
        final int[] writes = {0};
        // Counts setProperty calls only; put bypasses this override, so the setup lines of each
        // case add no writes.
        Properties config = new Properties() {
            @Override
            public synchronized Object setProperty(String key, String value) {
                writes[0]++;
                return super.setProperty(key, value);
            }
        };
        config.put(KEY, " A ");
        FZOShiftSafety.migrate(config);
        assertEquals(0, writes[0]);
        config.put(KEY, "Space");
        FZOShiftSafety.migrate(config);
        assertEquals(1, writes[0]);
        assertEquals(FZOShiftSafety.SAFE, config.getProperty(KEY));
    }

    @Test(expected = IllegalStateException.class)
    public void migrateRefusesAConfigWithoutProperties() {
        FZOShiftSafety.migrate(new Object());
    }
}
