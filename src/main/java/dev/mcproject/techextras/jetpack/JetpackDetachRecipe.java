/*
 * Splits an IC2 jetpack off a chestplate in a crafting grid and divides the chestplate's charge
 * between the two items. chestIn decides whether the grid is valid. assemble builds a new jetpack
 * charged with the share that JetpackSplit assigns to it. getRemainingItems returns the chestplate
 * to its slot through detached, which removes that same share from it. Because assemble and
 * detached compute the split from stacks with equal charge, the energy moved into the jetpack is
 * exactly the energy taken from the chestplate.
 */
package dev.mcproject.techextras.jetpack;

import dev.mcproject.techextras.TechRecipes;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.item.armor.jetpack.JetpackHandler;
import ic2.core.ref.Ic2Items;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.PartialNBTIngredient;

/**
 * Снимает реактивный ранец IC2 с нагрудника.
 *
 * <p>Заряд делится через {@link JetpackSplit#of}: в ранец уходит сколько влезет,
 * остаток остаётся в нагруднике, который возвращается в сетку.
 */
public final class JetpackDetachRecipe implements CraftingRecipe {

    /**
     * This key is set to true in the NBT of the display ingredient built in m_7527_.
     */
    public static final String ATTACHED_TAG = "hasIC2Jetpack";
    /**
     * detached strips this key from chestplates that are not IElectricItem, so they do not keep a
     * stale charge value.
     */
    public static final String CHARGE_TAG = "charge";

    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public JetpackDetachRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    /** Ищет единственный предмет в сетке, и он должен нести привязанный ранец. */
    private static ItemStack chestIn(CraftingContainer grid) {
        // Both the failure result and the start value are ItemStack.f_41583_. It is returned
        // unchanged for an empty grid, for a second non-empty stack, or for any stack without an
        // attached jetpack.
        ItemStack found = ItemStack.f_41583_;
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (!found.m_41619_() || !JetpackHandler.hasJetpackAttached(stack)) return ItemStack.f_41583_;
            found = stack;
        }
        return found;
    }

    /** Разделение заряда берётся у {@link JetpackSplit}. */
    private static JetpackSplit split(ItemStack chest) {
        // The jetpack's capacity is read from a fresh JETPACK_ELECTRIC stack, so it does not
        // depend on the chestplate.
        double capacity = ElectricItem.manager.getMaxCharge(new ItemStack(Ic2Items.JETPACK_ELECTRIC));
        return JetpackSplit.of(
                ElectricItem.manager.getCharge(chest),
                capacity,
                chest.m_41720_() instanceof IElectricItem);
    }

    public boolean matches(CraftingContainer grid, Level level) {
        return !chestIn(grid).m_41619_();
    }

    public ItemStack assemble(CraftingContainer grid, RegistryAccess registryAccess) {
        ItemStack chest = chestIn(grid);
        if (chest.m_41619_()) return ItemStack.f_41583_;
        JetpackSplit split = split(chest);
        ItemStack jetpack = new ItemStack(Ic2Items.JETPACK_ELECTRIC);
        if (split.jetpack() > 0) {
            // The tier limit is Integer.MAX_VALUE so no tier check blocks the transfer, and the
            // whole split share is charged in a single call.
            ElectricItem.manager.charge(jetpack, split.jetpack(), Integer.MAX_VALUE, true, false);
        }
        // Нагрудник вернётся в сетку с остатком заряда - см. getRemainingItems.
        return jetpack;
    }

    /** На месте нагрудника с ранцем остаётся тот же нагрудник, но уже без ранца. */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_() || !JetpackHandler.hasJetpackAttached(stack)) continue;
            remaining.set(i, detached(stack));
        }
        return remaining;
    }

    /**
     * Копия нагрудника без ранца: заряд, ушедший в ранец, списывается, а привязка
     * снимается.
     */
    static ItemStack detached(ItemStack stack) {
        ItemStack chest = stack.m_255036_(1);
        // The split is taken before discharge and before detaching, so the amount removed equals
        // what assemble put into the jetpack. For example, with a charge of 50,000 and a capacity
        // of 30,000, the call discharges 30,000 and leaves 20,000.
        JetpackSplit split = split(chest);
        if (split.jetpack() > 0) {
            ElectricItem.manager.discharge(chest, split.jetpack(), Integer.MAX_VALUE, true, false, false);
        }
        JetpackHandler.setJetpackAttached(chest, false);
        // Нагрудник без собственного хранилища не должен сохранять тег заряда.
        CompoundTag tag = chest.m_41783_();
        if (!(chest.m_41720_() instanceof IElectricItem) && tag != null) {
            tag.m_128473_(CHARGE_TAG);
            // If removing the charge key leaves the tag empty, the whole tag is cleared rather
            // than kept as an empty compound.
            if (tag.m_128456_()) chest.m_41751_(null);
        }
        return chest;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least one slot is large enough, because the recipe takes only one item.
        return width * height >= 1;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return new ItemStack(Ic2Items.JETPACK_ELECTRIC);
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        CompoundTag attached = new CompoundTag();
        attached.m_128379_(ATTACHED_TAG, true);
        // Ingredient.f_43901_ is only the list's default element; the one display ingredient is a
        // NANO_CHESTPLATE stack whose tag contains ATTACHED_TAG set to true.
        return NonNullList.m_122783_(Ingredient.f_43901_, PartialNBTIngredient.of(Ic2Items.NANO_CHESTPLATE, attached));
    }

    @Override public boolean m_5598_() { return false; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return TechRecipes.JETPACK_DETACH.get(); }
    @Override public CraftingBookCategory m_245232_() { return category; }

    /**
     * These bridge overrides cast the generic Container to CraftingContainer. Any other container
     * type throws ClassCastException.
     */
    @Override
    public NonNullList<ItemStack> m_7457_(Container container) { return getRemainingItems((CraftingContainer) container); }
    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer) container, access); }
    @Override
    public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer) container, level); }
}
