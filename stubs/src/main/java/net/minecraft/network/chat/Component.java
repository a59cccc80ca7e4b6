// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    List<Component> m_7360_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237119_() { return new MutableComponent("", null); }
}
