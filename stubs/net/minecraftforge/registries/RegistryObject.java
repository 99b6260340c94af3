// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private T value;

    T set(T value) { return this.value = value; }

    @Override
    public T get() {
        // Forge throws a NullPointerException here instead.
        if (value == null) throw new IllegalStateException("Registry Object not present");
        return value;
    }
}
