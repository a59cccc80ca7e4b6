// Stand-in for Forge 1.20.1's ConfigTracker: reads TOML files, never writes.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    void trackConfig(ModConfig config) { configs.add(config); }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs) {
            if (config.type != type) continue;
            // A missing file parses as empty, so every value takes its default, and Forge would
            // create the file.
            var data = new TomlParser().parse(configDir.resolve(config.getFileName()), FileNotFoundAction.READ_NOTHING);
            config.spec.correct(data);
            config.spec.acceptConfig(data);
        }
    }
}
