// Stand-in for Forge 1.20.1's LivingFallEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingFallEvent extends Event {
    private final LivingEntity entity;
    private float distance;

    /**
     * The multiplier is dropped, while Forge keeps it behind getDamageMultiplier and
     * setDamageMultiplier.
     */
    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { this.entity = entity; this.distance = distance; }

    public LivingEntity getEntity() { return entity; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
}
