// Stand-in for Minecraft 1.20.1's GuiGraphics: drawing calls that draw nothing, and a pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {}
    /** disableScissor */
    public void m_280618_() {}
    /** drawString */
    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {}
    /**
     * Like the other calls here, draws nothing where Minecraft renders text.
     */
    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {}
    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {}
    /** renderTooltip */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {}
    /** setColor */
    public void m_280246_(float red, float green, float blue, float alpha) {}
    /** flush */
    public void m_280262_() {}
}
