// Stand-in for Forge's RegisterEvent: collects one registry's entries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    /**
     * A public map stands in for Forge's register methods.
     */
    public final Map<ResourceLocation, Object> entries = new LinkedHashMap<>();
    private final ResourceKey<?> key;

    public RegisterEvent(ResourceKey<?> key) {
        this.key = key;
    }

    public ResourceKey<?> getRegistryKey() { return key; }
}
