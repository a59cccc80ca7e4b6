// Stand-in for Minecraft 1.20.1's FormattedCharSequence.
package net.minecraft.util;

public interface FormattedCharSequence {
    /** accept */
    boolean m_13731_(FormattedCharSink sink);
}
