/**
 * Rewrites a comma-separated shortcut value so that each entry equal to SPACE, ignoring case and
 * surrounding blanks, becomes SAFE; entries are trimmed and rejoined with ", ", and the input
 * string is returned as is when nothing matched, so "A, space" becomes "A, LCONTROL+SPACE,
 * RCONTROL+SPACE". migrate reads "shortcutKeyEverything" through reflected getProperty, writes
 * back with setProperty only when the value differs, and rethrows any failure as
 * IllegalStateException.
 */
public final class FZOShiftSafety {
    public static final String SAFE = "LCONTROL+SPACE, RCONTROL+SPACE";

    public static String safer(String value) {
        if (value == null) return null;
        StringBuilder out = new StringBuilder();
        boolean changed = false;
        for (String entry : value.split(",")) {
            if (out.length() > 0) out.append(", ");
            if (entry.trim().equalsIgnoreCase("SPACE")) {
                out.append(SAFE);
                changed = true;
            } else out.append(entry.trim());
        }
        return changed ? out.toString() : value;
    }

    public static void migrate(Object config) {
        try {
            String key = "shortcutKeyEverything";
            String old = (String)config.getClass().getMethod("getProperty", String.class).invoke(config, key);
            String safe = safer(old);
            if (old != null && !old.equals(safe)) {
                config.getClass().getMethod("setProperty", String.class, String.class).invoke(config, key, safe);
                System.out.println("[FZO Shift Safety r35] Bulk transfer moved from bare Space to Ctrl+Space");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot migrate unsafe bulk transfer shortcut", e);
        }
    }
}
