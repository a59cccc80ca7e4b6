// Stand-in for the host mod's AspectViews.
package thaumcraft.api.aspects;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import tc4revival.aspect.Aspect;

public class AspectViews {
    public record Appearance(int color, ResourceLocation texture) {}

    public record Display(String displayName) {}

    /** The tag capitalised, e.g. "Aer". */
    public static Display display(Aspect aspect) { return new Display(aspect.tag().substring(0, 1).toUpperCase(Locale.ROOT) + aspect.tag().substring(1)); }
}
