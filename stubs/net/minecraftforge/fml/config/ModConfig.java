// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type type, ForgeConfigSpec getSpec, String modId) {
    public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }

    public enum Type {
        /**
         * Forge also defines CLIENT and SERVER.
         */
        COMMON
    }
}
