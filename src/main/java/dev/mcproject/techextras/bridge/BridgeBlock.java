/*
 * The bridge block of one tier and kind. It creates the block entity of its kind and ticks it on
 * the server only; the client gets no ticker.
 */
package dev.mcproject.techextras.bridge;

import dev.mcproject.techextras.TechBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Блок моста EU{@code ↔}FE одного уровня и направления.
 */
public final class BridgeBlock extends Block implements EntityBlock {

    /** Направление перевода энергии. */
    public enum Kind { EU_TO_FE, FE_TO_EU }

    private final BridgeTier tier;
    private final Kind kind;

    public BridgeBlock(Properties properties, BridgeTier tier, Kind kind) {
        super(properties);
        this.tier = tier;
        this.kind = kind;
    }

    public BridgeTier tier() {
        return tier;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return kind == Kind.EU_TO_FE ? new EuToFeBlockEntity(pos, state) : new FeToEuBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) return null;
        if (type == TechBlocks.EU_TO_FE_ENTITY.get()) {
            return (BlockEntityTicker<T>) (BlockEntityTicker<EuToFeBlockEntity>) EuToFeBlockEntity::serverTick;
        }
        if (type == TechBlocks.FE_TO_EU_ENTITY.get()) {
            return (BlockEntityTicker<T>) (BlockEntityTicker<FeToEuBlockEntity>) FeToEuBlockEntity::serverTick;
        }
        return null;
    }
}
