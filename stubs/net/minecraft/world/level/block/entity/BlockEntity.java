// Stand-in for Minecraft's BlockEntity, with Forge's members.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    public Level f_58857_;
    private final BlockEntityType<?> type;
    private final BlockPos pos;

    /**
     * The state is not kept here, unlike the game's block entity.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
    }

    public BlockPos m_58899_() { return pos; }
    public BlockEntityType<?> m_58903_() { return type; }
    /**
     * Does nothing here, where the game marks the chunk as needing a save.
     */
    public void m_6596_() { }
    public void m_7651_() { invalidateCaps(); }
    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
    public void invalidateCaps() { }
    public void onChunkUnloaded() { }

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
