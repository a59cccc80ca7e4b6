// Stand-in launcher: the class loader that defines the game's and the mod's classes, passing their bytes through Mixin.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class TransformingLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "jdk.", "javax.", "sun.", "org.spongepowered.", "org.objectweb.",
        "com.google.", "com.electronwill.", "org.joml.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven."};

    static { registerAsParallelCapable(); }

    TransformingLoader(ClassLoader parent) { super("standin", parent); }

    static boolean parentFirst(String name) {
        if (name.startsWith("standin.") && name.indexOf('.', 8) < 0) return true;
        for (String p : PARENT_FIRST) if (name.startsWith(p)) return true;
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url != null && "jrt".equals(url.getProtocol())) return super.loadClass(name, resolve);
                byte[] bytes = null;
                if (url != null) {
                    try (InputStream in = url.openStream()) { bytes = in.readAllBytes(); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                }
                bytes = StandinService.transformer().transformClassBytes(name, name, bytes);
                if (bytes == null) throw new ClassNotFoundException(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
