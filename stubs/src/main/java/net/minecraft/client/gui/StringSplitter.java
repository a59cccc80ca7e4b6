// Stand-in for Minecraft 1.20.1's StringSplitter: every code point is 6 pixels wide.
package net.minecraft.client.gui;

import java.util.Optional;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class StringSplitter {
    public static final int CHAR_WIDTH = 6;

    /**
     * Six pixels per code point, where Minecraft sums each glyph's advance.
     */
    public float m_92384_(FormattedText text) {
        float[] width = {0};
        text.m_7451_((style, string) -> { width[0] += string.codePointCount(0, string.length()) * CHAR_WIDTH; return Optional.empty(); }, Style.f_131099_);
        return width[0];
    }

    /** componentStyleAtWidth: null past the end. */
    public Style m_92338_(FormattedCharSequence line, int x) {
        Style[] found = {null};
        int[] left = {x};
        line.m_13731_((position, style, point) -> {
            if ((left[0] -= CHAR_WIDTH) >= 0) return true;
            found[0] = style;
            return false;
        });
        return found[0];
    }
}
