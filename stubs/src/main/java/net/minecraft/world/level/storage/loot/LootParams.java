// Stand-in for Minecraft 1.20.1's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
            // Null keeps an earlier value here; Minecraft's builder removes it.
            if (value != null) params.put(param, value);
            return this;
        }

        /** getOptionalParameter */
        public <T> T m_287159_(LootContextParam<T> param) { return (T) params.get(param); }
    }
}
