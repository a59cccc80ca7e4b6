// Stand-in for the host mod's KubeJS plugin.
package tc4revival.compat.kubejs;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;

public class ThaumcraftKubeJSPlugin extends KubeJSPlugin {
    private static final Set<Consumer<DataPackEventJS>> GENERATORS = new LinkedHashSet<>();

    public static void onServerData(BindingsEvent event, Consumer<DataPackEventJS> generator) { GENERATORS.add(generator); }

    public static void generateServerData(DataPackEventJS pack) { GENERATORS.forEach(generator -> generator.accept(pack)); }
}
