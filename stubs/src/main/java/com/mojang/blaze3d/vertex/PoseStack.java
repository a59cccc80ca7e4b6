// Stand-in for Minecraft 1.20.1's PoseStack: a real stack of JOML pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().m_252922_()))); }
    public void m_85849_() { poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
    public void m_252880_(float x, float y, float z) { m_85850_().m_252922_().translate(x, y, z); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) { m_85850_().m_252922_().scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { m_85850_().m_252922_().rotate(rotation); }

    /**
     * Only the pose matrix; Minecraft's Pose also keeps a normal matrix.
     */
    public record Pose(Matrix4f m_252922_) {}
}
