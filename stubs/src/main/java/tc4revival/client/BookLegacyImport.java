// Stand-in for the host mod's BookLegacyImport: the mod's text has no § codes, so it passes as is.
package tc4revival.client;

import net.minecraft.network.chat.Component;

public final class BookLegacyImport {
    public static Component prose(Component text, String research) { return text; }
}
