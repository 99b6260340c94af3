/*
 * Runs one solar panel's server-side energy buffer. On most ticks, serverTick feeds the last
 * computed output into an IC2 BasicSource. Every CHECK_TICKS ticks it recomputes that output from
 * sky access, daylight and local weather using SolarRates. The source is tied to the entity's
 * lifecycle: it is told when the chunk unloads and when the entity is removed, and it reads and
 * writes its state through the entity's NBT.
 */
package dev.mcproject.techextras.solar;

import dev.mcproject.techextras.TechBlocks;
import dev.mcproject.techextras.TechExtrasConfig;

import ic2.api.energy.prefab.BasicSource;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Серверная логика одной панели.
 *
 * <p>Небо и погода над панелью проверяются раз в {@link #CHECK_TICKS} тиков, а
 * найденная выработка добавляется в буфер источника на каждом тике.
 */
public final class SolarPanelBlockEntity extends BlockEntity {

    private static final int CHECK_TICKS = 20;

    private final SolarTier tier;
    private final BasicSource source;
    private int ticks;
    private int output;

    public SolarPanelBlockEntity(BlockPos pos, BlockState state) {
        super(TechBlocks.SOLAR_ENTITY.get(), pos, state);
        // The tier comes from the block, so the state's block must be a SolarPanelBlock or this
        // cast throws.
        this.tier = ((SolarPanelBlock) state.m_60734_()).tier();
        int maxOutput = tier.maxOutput();
        this.source = new BasicSource(this, tier.storage(), tier.sourceTier()) {
            @Override
            public double getOfferedEnergy() {
                // The offer to the network is capped at the tier's maxOutput per tick, even when
                // the buffer holds more.
                return Math.min(getEnergyStored(), maxOutput);
            }
        };
        // Разводит проверку крыши по тикам, чтобы панели не проверяли небо все сразу.
        this.ticks = Math.floorMod(pos.hashCode(), CHECK_TICKS);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SolarPanelBlockEntity self) {
        self.tick(level, pos);
    }

    private void tick(Level level, BlockPos pos) {
        // The source is updated every tick, not only on check ticks.
        source.update();
        if (++ticks >= CHECK_TICKS) {
            ticks = 0;
            BlockPos above = pos.m_7494_();
            boolean sky = level.m_45527_(above);
            // The biome's precipitation is sampled at the block above, the same position used for
            // the sky check.
            boolean precipitation = level.m_204166_(above).m_203334_().m_264600_(above) != Biome.Precipitation.NONE;
            boolean raining = SolarWeather.raining(level.m_46471_(), level.m_46470_(), precipitation);
            output = TechExtrasConfig.solar().output(tier, sky, level.m_46461_(), raining);
        }
        // output is not saved. After loading or placing, it stays 0 until the first check runs, up
        // to 20 ticks later.
        if (output > 0 && source.getFreeCapacity() > 0) {
            source.addEnergy(output);
            m_6596_();
        }
    }

    /** Сообщение о состоянии панели: выработка, запас энергии, ёмкость и предел выхода. */
    public Component describe() {
        return Component.m_237110_(
                "message.techextras.solar",
                output,
                (long) Math.floor(source.getEnergyStored()),
                tier.storage(),
                tier.maxOutput());
    }

    @Override
    public void onChunkUnloaded() {
        super.onChunkUnloaded();
        source.onChunkUnload();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        source.invalidate();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        source.readFromNBT(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The source writes its own state into the same tag, so buffered energy survives saving
        // and reloading.
        source.writeToNBT(tag);
    }
}
