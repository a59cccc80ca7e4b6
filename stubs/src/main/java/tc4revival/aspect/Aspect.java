// Stand-in for the host mod's Aspect.
package tc4revival.aspect;

import net.minecraft.resources.ResourceLocation;

public record Aspect(String tag, int color, ResourceLocation texture) {
}
