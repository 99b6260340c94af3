// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    /**
     * Each registry here only names its key and holds no entries, unlike Forge's registries.
     */
    public static final IForgeRegistry<Block> BLOCKS = () -> ResourceKey.m_135788_(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = () -> ResourceKey.m_135788_(new ResourceLocation("item"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            () -> ResourceKey.m_135788_(new ResourceLocation("block_entity_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            () -> ResourceKey.m_135788_(new ResourceLocation("recipe_serializer"));
}
