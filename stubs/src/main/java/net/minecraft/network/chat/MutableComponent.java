// Stand-in for Minecraft 1.20.1's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key) { this.text = text; this.key = key; }

    public List<Component> m_7360_() { return siblings; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /** withStyle */
    public MutableComponent m_130948_(Style style) { this.style = style.m_131146_(this.style); return this; }

    public <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style parent) {
        var merged = style.m_131146_(parent);
        // A key resolves straight to its table text, and no format arguments are filled in.
        var own = key == null ? text : Language.m_128107_().m_6834_(key);
        if (!own.isEmpty()) { var result = consumer.m_7164_(merged, own); if (result.isPresent()) return result; }
        for (Component sibling : siblings) { var result = sibling.m_7451_(consumer, merged); if (result.isPresent()) return result; }
        return Optional.empty();
    }
}
