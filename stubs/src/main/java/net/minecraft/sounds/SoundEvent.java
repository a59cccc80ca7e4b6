// Stand-in for Minecraft 1.20.1's SoundEvent: a sound id (the stand-in plays nothing).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
