// Stand-in for Minecraft 1.20.1's Style (null = unset).
package net.minecraft.network.chat;

/**
 * Only colour, click, hover and insertion exist here, with no bold, italic or font.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null);
    private final TextColor color;
    private final ClickEvent click;
    private final HoverEvent hover;
    private final String insertion;

    private Style(TextColor color, ClickEvent click, HoverEvent hover, String insertion) { this.color = color; this.click = click; this.hover = hover; this.insertion = insertion; }

    public TextColor m_131135_() { return color; }
    public ClickEvent m_131182_() { return click; }
    public HoverEvent m_131186_() { return hover; }
    public String m_131189_() { return insertion; }

    public Style m_178520_(int rgb) { return new Style(TextColor.m_131266_(rgb), click, hover, insertion); }
    public Style m_131142_(ClickEvent click) { return new Style(color, click, hover, insertion); }
    public Style m_131144_(HoverEvent hover) { return new Style(color, click, hover, insertion); }
    public Style m_131138_(String insertion) { return new Style(color, click, hover, insertion); }

    /** applyTo */
    public Style m_131146_(Style parent) {
        return new Style(color != null ? color : parent.color, click != null ? click : parent.click,
            hover != null ? hover : parent.hover, insertion != null ? insertion : parent.insertion);
    }
}
