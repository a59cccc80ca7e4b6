// Stand-in for the host mod's TCSounds.
package tc4revival.content;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TCSounds {
    public static final Supplier<SoundEvent> WAND = sound("wand"), KEY = sound("key");

    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent event = new SoundEvent(new ResourceLocation("thaumcraft", name));
        return () -> event;
    }
}
