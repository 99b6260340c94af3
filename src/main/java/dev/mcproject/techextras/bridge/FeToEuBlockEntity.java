/*
 * Runs one FE-to-EU bridge on the server: it is the Forge energy storage on every side, turning FE
 * into EU, feToEu FE per EU, in an IC2 BasicSource that offers it to the net each tick.
 */
package dev.mcproject.techextras.bridge;

import dev.mcproject.techextras.TechBlocks;
import dev.mcproject.techextras.TechExtrasConfig;

import ic2.api.energy.prefab.BasicSource;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Серверная логика моста FE {@code ->} EU. Принимает FE, только пока в буфере EU есть
 * место, и ничего не отдаёт в виде FE.
 */
public final class FeToEuBlockEntity extends BlockEntity implements IEnergyStorage {

    private final BridgeTier tier;
    private final BasicSource source;
    private final LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> this);

    public FeToEuBlockEntity(BlockPos pos, BlockState state) {
        super(TechBlocks.FE_TO_EU_ENTITY.get(), pos, state);
        this.tier = ((BridgeBlock) state.m_60734_()).tier();
        this.source = new BasicSource(this, tier.maxEu(), tier.ic2Tier());
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FeToEuBlockEntity self) {
        self.source.update();
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int feToEu = TechExtrasConfig.bridge().feToEu();
        int accepted = Math.min(maxReceive, (int) (source.getFreeCapacity() * feToEu));
        if (!simulate && accepted > 0) {
            source.addEnergy((double) accepted / feToEu);
            m_6596_();
        }
        return accepted;
    }

    @Override public int extractEnergy(int maxExtract, boolean simulate) { return 0; }
    @Override public boolean canExtract() { return false; }
    @Override public boolean canReceive() { return true; }

    /** Запас и ёмкость в FE - по курсу feToEu. */
    @Override
    public int getEnergyStored() {
        return (int) (source.getEnergyStored() * TechExtrasConfig.bridge().feToEu());
    }

    @Override
    public int getMaxEnergyStored() {
        return tier.maxEu() * TechExtrasConfig.bridge().feToEu();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == ForgeCapabilities.ENERGY ? energy.cast() : super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energy.invalidate();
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
        source.writeToNBT(tag);
    }
}
