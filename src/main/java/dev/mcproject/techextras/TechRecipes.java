/*
 * Holds the recipe serializer register, which TechExtras attaches to the mod bus before the block
 * registers. Its only entry, jetpack_detach, uses SimpleCraftingRecipeSerializer with the
 * JetpackDetachRecipe constructor. This means the recipe's matching and result are defined in its
 * own code, not read from recipe data.
 */
package dev.mcproject.techextras;

import dev.mcproject.techextras.jetpack.JetpackDetachRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Сериализаторы рецептов techextras.
 */
public final class TechRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, TechExtras.MOD_ID);

    /** Рецепт отсоединения джетпака. */
    public static final RegistryObject<RecipeSerializer<JetpackDetachRecipe>> JETPACK_DETACH =
            SERIALIZERS.register(
                    "jetpack_detach",
                    () -> new SimpleCraftingRecipeSerializer<>(JetpackDetachRecipe::new)
            );

    private TechRecipes() {
    }
}
