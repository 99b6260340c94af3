// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_ = false;
    public long dayTime = 1000;
    public boolean raining;
    public boolean thundering;
    public Biome biome;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();

    public Level(Biome biome) {
        this.biome = biome;
    }

    @SuppressWarnings("unchecked")
    public void setBlock(BlockPos pos, Block block) {
        BlockEntity old = entities.remove(pos);
        if (old != null) old.m_7651_();
        tickers.remove(pos);
        blocks.remove(pos);
        if (block == null) return;
        BlockState state = block.m_49966_();
        blocks.put(pos, state);
        if (block instanceof EntityBlock entityBlock) {
            BlockEntity entity = entityBlock.m_142194_(pos, state);
            entity.f_58857_ = this;
            entities.put(pos, entity);
            BlockEntityTicker<BlockEntity> ticker =
                    entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) entity.m_58903_());
            if (ticker != null) tickers.put(pos, () -> ticker.m_155252_(this, pos, state, entity));
        }
    }

    public void tick() {
        dayTime++;
        new ArrayList<>(tickers.values()).forEach(Runnable::run);
    }

    public boolean m_45527_(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() >= pos.y());
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return entities.get(pos); }
    public Holder<Biome> m_204166_(BlockPos pos) { return () -> biome; }
    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }
    /**
     * Day is judged from the time alone here, so 1000 is day and 13000 night; the game judges it
     * from sky darkness, which weather also lowers.
     */
    public boolean m_46461_() { return dayTime % 24000 < 12000; }
}
