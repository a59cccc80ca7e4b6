// Stand-in for the host mod's ClientAspectViews.
package thaumcraft.api.client;

import tc4revival.aspect.Aspect;
import thaumcraft.api.aspects.AspectViews;

public class ClientAspectViews {
    public static AspectViews.Appearance view(Aspect aspect) { return new AspectViews.Appearance(aspect.color(), aspect.texture()); }
}
