/*
 * Runs one EU-to-FE bridge on the server: an IC2 BasicSink takes EU from the net, and each tick the
 * bridge offers it as FE, euToFe FE per EU, to its neighbours' Forge energy storages.
 */
package dev.mcproject.techextras.bridge;

import dev.mcproject.techextras.TechBlocks;
import dev.mcproject.techextras.TechExtrasConfig;

import ic2.api.energy.prefab.BasicSink;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

/**
 * Серверная логика моста EU {@code ->} FE.
 */
public final class EuToFeBlockEntity extends BlockEntity {

    private final BasicSink sink;

    public EuToFeBlockEntity(BlockPos pos, BlockState state) {
        super(TechBlocks.EU_TO_FE_ENTITY.get(), pos, state);
        BridgeTier tier = ((BridgeBlock) state.m_60734_()).tier();
        this.sink = new BasicSink(this, tier.maxEu(), tier.ic2Tier());
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, EuToFeBlockEntity self) {
        self.tick(level, pos);
    }

    private void tick(Level level, BlockPos pos) {
        sink.update();
        // Курс читается на каждом тике, поэтому перезагрузка настроек действует сразу.
        int euToFe = TechExtrasConfig.bridge().euToFe();
        for (Direction side : Direction.values()) {
            BlockEntity neighbour = level.m_7702_(pos.m_121945_(side));
            if (neighbour == null) continue;
            neighbour.getCapability(ForgeCapabilities.ENERGY, side.m_122424_()).ifPresent(storage -> {
                int accepted = storage.receiveEnergy((int) (sink.getEnergyStored() * euToFe), false);
                if (accepted > 0) {
                    sink.useEnergy((double) accepted / euToFe);
                    m_6596_();
                }
            });
        }
    }

    @Override
    public void onChunkUnloaded() {
        super.onChunkUnloaded();
        sink.onChunkUnload();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        sink.invalidate();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        sink.readFromNBT(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        sink.writeToNBT(tag);
    }
}
