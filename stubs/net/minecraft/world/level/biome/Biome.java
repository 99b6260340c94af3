// Stand-in for Minecraft's Biome.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public record Biome(Biome.Precipitation precipitation) {
    /**
     * The position is ignored here; the game can give snow by temperature.
     */
    public Precipitation m_264600_(BlockPos pos) { return precipitation; }

    public enum Precipitation {
        NONE, RAIN
    }
}
