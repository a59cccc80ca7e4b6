// Stand-in for Minecraft 1.20.1's Font: measuring and word-wrapping only.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
    public enum DisplayMode { SEE_THROUGH }

    public final int f_92710_ = 9;
    private final StringSplitter splitter = new StringSplitter();

    public StringSplitter m_92865_() { return splitter; }

    /**
     * Every code point counts 6 pixels here, where Minecraft measures each glyph.
     */
    public int m_92895_(String text) { return (int) splitter.m_92384_(FormattedText.m_130762_(text, Style.f_131099_)); }

    /** drawInBatch */
    public void m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers,
            DisplayMode mode, int background, int light) {}

    /** split: at '\n', else at the last space that fits (dropped), else where the line is full. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        // Wraps by code-point count rather than glyph widths as Minecraft does; a width under 6
        // still allows one point per line.
        List<Integer> points = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        text.m_7451_((style, string) -> {
            string.codePoints().forEach(point -> { points.add(point); styles.add(style); });
            return Optional.empty();
        }, Style.f_131099_);
        List<FormattedCharSequence> lines = new ArrayList<>();
        int max = Math.max(1, width / StringSplitter.CHAR_WIDTH);
        for (int start = 0; start < points.size();) {
            int end = Math.min(points.size(), start + max);
            List<Integer> window = points.subList(start, Math.min(points.size(), end + 1));
            int newline = window.indexOf((int) '\n'), space = window.lastIndexOf((int) ' ');
            if (newline >= 0) end = start + newline;
            else if (end < points.size() && space > 0) end = start + space;
            List<Integer> linePoints = List.copyOf(points.subList(start, end));
            List<Style> lineStyles = List.copyOf(styles.subList(start, end));
            lines.add(sink -> {
                for (int i = 0; i < linePoints.size(); i++) if (!sink.m_6411_(i, lineStyles.get(i), linePoints.get(i))) return false;
                return true;
            });
            start = end < points.size() && (points.get(end) == '\n' || points.get(end) == ' ') ? end + 1 : end;
        }
        return lines;
    }
}
