// Stand-in for Minecraft 1.20.1's FormattedText.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent);

    /** getString */
    default String m_6111_() {
        var out = new StringBuilder();
        m_7451_((style, text) -> { out.append(text); return Optional.empty(); }, Style.f_131099_);
        return out.toString();
    }

    static FormattedText m_130762_(String text, Style style) {
        return new FormattedText() {
            public <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent) { return consumer.m_7164_(style.m_131146_(parent), text); }
        };
    }

    interface StyledContentConsumer<T> { Optional<T> m_7164_(Style style, String text); }
}
