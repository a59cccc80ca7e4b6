// Stand-in launcher: boots Mixin with the configs that the manifests' MixinConfigs name, then starts standin.host.Host inside the transforming loader.
package standin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;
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

    /** As Forge reads them: the MixinConfigs attribute of every META-INF/MANIFEST.MF on the class path. */
    static List<String> mixinConfigs() throws java.io.IOException {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(Launch.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs != null) for (String name : configs.split(",")) names.add(name.trim());
            }
        }
        return names;
    }
}
