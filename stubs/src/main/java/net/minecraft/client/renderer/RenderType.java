// Stand-in for Minecraft 1.20.1's RenderType: a format, mode and buffer size (nothing is drawn).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;

    /**
     * The name, both flags and both runnables are dropped, so set-up and clear never run them,
     * unlike Minecraft's.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    public VertexFormat m_110508_() { return format; }
    public VertexFormat.Mode m_173186_() { return mode; }
    public int m_110507_() { return bufferSize; }
    /** setupRenderState */
    public void m_110185_() {}
    public void m_110188_() {}
}
