// Stand-in for Forge 1.20.1's ModLoadingContext.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One instance for every thread here; Forge keeps one per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String modId;
    private IEventBus modBus;

    public static ModLoadingContext get() { return INSTANCE; }
    public void setActive(String modId, IEventBus modBus) { this.modId = modId; this.modBus = modBus; }
    public IEventBus getModEventBus() { return modBus; }
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { new ModConfig(type, spec, modId); }
}
