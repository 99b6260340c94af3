// Stand-in for Forge's PartialNBTIngredient.
package net.minecraftforge.common.crafting;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PartialNBTIngredient extends Ingredient {
    public static PartialNBTIngredient of(ItemLike item, CompoundTag nbt) {
        // The item and tag are dropped here, unlike Forge.
        return new PartialNBTIngredient();
    }
}
