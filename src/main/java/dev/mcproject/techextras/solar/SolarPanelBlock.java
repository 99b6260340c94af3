/*
 * The solar panel block of one tier. It creates the panel's block entity, ticks it on the server
 * only, and shows the player the panel's status when it is used on the server.
 */
package dev.mcproject.techextras.solar;

import dev.mcproject.techextras.TechBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Блок солнечной панели одного уровня.
 */
public final class SolarPanelBlock extends Block implements EntityBlock {

    private final SolarTier tier;

    public SolarPanelBlock(Properties properties, SolarTier tier) {
        super(properties);
        this.tier = tier;
    }

    public SolarTier tier() {
        return tier;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SolarPanelBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_ || type != TechBlocks.SOLAR_ENTITY.get()) return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<SolarPanelBlockEntity>) SolarPanelBlockEntity::serverTick;
    }

    /** Показывает игроку состояние панели. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof SolarPanelBlockEntity panel) {
            player.m_5661_(panel.describe(), false);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
