// Stand-in for Forge 1.20.1's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    /**
     * Gives null until registered, whereas Forge's get throws instead.
     */
    public T get() { return value; }
}
