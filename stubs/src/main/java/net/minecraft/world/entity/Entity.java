// Stand-in for Minecraft 1.20.1's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean shiftKey, removed;
    private int fireTicks;
    private final CompoundTag persistentData = new CompoundTag();
    public float f_19789_;
    public boolean f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public CompoundTag getPersistentData() { return persistentData; }

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_146884_(Vec3 pos) { position = pos; }
    public void m_20219_(Vec3 pos) { m_146884_(pos); }
    public void m_6021_(double x, double y, double z) { m_146884_(new Vec3(x, y, z)); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_146884_(new Vec3(x, y, z));
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    /** getOnPos: the block under the feet. */
    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_() - .2), (int) Math.floor(m_20189_()));
    }

    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w);
    }

    public boolean m_6144_() { return shiftKey; }
    public void m_20260_(boolean down) { shiftKey = down; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean m_6060_() { return fireTicks > 0; }
    /**
     * A new DamageSources is made on each call, where Minecraft hands out the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }
    /**
     * Plays nothing, where Minecraft plays the sound at the entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}

    public boolean m_213877_() { return removed; }

    /** discard: leaves the level, which Forge announces. */
    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this, level));
    }

    public void m_8119_() {
        // Only the fire countdown runs here, where Minecraft's entity tick also burns and updates
        // the entity.
        if (fireTicks > 0) fireTicks--;
    }
}
