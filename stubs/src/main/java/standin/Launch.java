// Stand-in launcher: boots Mixin with the configs named in META-INF/mods.toml, then starts standin.host.Host inside the transforming loader.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
    private static TransformingLoader loader;

    private Launch() {}

    public static void main(String[] args) throws Throwable {
        ClassLoader cl = loader();
        Thread.currentThread().setContextClassLoader(cl);
        try {
            Class.forName("standin.host.Host", true, cl).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static synchronized ClassLoader loader() {
        if (loader == null) {
            loader = new TransformingLoader(Launch.class.getClassLoader());
            try {
                MixinBootstrap.init();
                for (String name : mixinConfigs()) Mixins.addConfiguration(name);
                Method goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                goTo.setAccessible(true);
                goTo.invoke(null, MixinEnvironment.Phase.INIT);
                goTo.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException | java.io.IOException e) {
                loader = null;
                throw new IllegalStateException("stand-in boot failed", e);
            }
        }
        return loader;
    }

    /** Every {@code [[mixins]] config="..."} of every META-INF/mods.toml on the class path. */
    static List<String> mixinConfigs() throws java.io.IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> tomls = Launch.class.getClassLoader().getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            try (Reader r = new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                List<Config> mixins = new TomlParser().parse(r).get("mixins");
                if (mixins != null) for (Config c : mixins) names.add(c.get("config"));
            }
        }
        return names;
    }
}
