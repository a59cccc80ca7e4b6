// Stand-in for Minecraft 1.20.1's LanguageManager.
package net.minecraft.client.resources.language;

/**
 * The selection is fixed at en_us.
 */
public class LanguageManager {
    /** getSelected */
    public String m_264236_() { return "en_us"; }
}
