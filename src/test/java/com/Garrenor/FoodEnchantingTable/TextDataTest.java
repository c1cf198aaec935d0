package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class TextDataTest extends HostGame {
    private List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(this.player, TooltipFlag.f_256752_).stream()
                .map(Component::getString).toList();
    }

    @Test
    void d1TooltipsNameFoodEnchantmentsBaguetteBonusesAndTheGluttonyWarning() {
        ItemStack bread = new ItemStack(Items.f_42406_);
        assertEquals(Rarity.COMMON, bread.m_41791_());
        assertFalse(bread.m_150947_());
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.DELICIOUS.id(), 2);
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.FRUGALITY.id(), 1);

        List<String> lines = tooltip(bread);
        assertEquals(List.of("Frugality I", "Hold Shift for details", "Delicious II", "Hold Shift for details"),
                lines.subList(1, lines.size()));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.AQUA),
                bread.m_41651_(this.player, TooltipFlag.f_256752_).get(0).getStyle().getColor());
        Screen.setShiftDown(true);
        try {
            assertEquals("└─ Restores extra hunger when eaten.", tooltip(bread).get(4));
        } finally {
            Screen.setShiftDown(false);
        }
        assertTrue(bread.m_41790_());
        assertEquals(Rarity.RARE, bread.m_41791_());
        assertTrue(bread.m_150947_());
        assertEquals(13, bread.m_150948_());
        assertEquals(7, FrugalityData.afterOneUse(bread).m_150948_());

        this.player.m_36324_().m_38717_(10.0F);
        assertEquals(List.of("Baguette", "Scales with your hunger and saturation:",
                "+10% attack damage (hunger)", "+2.5% attack speed (saturation)"),
                tooltip(new ItemStack(ModItems.BAGUETTE.get())));

        List<String> blade = tooltip(new ItemStack(ModItems.GLUTTONY_BLADE.get()));
        assertEquals("Gluttony Blade", blade.get(0));
        assertTrue(blade.contains("Rage: 0.0"), blade.toString());
        assertEquals("Keep it with you, or lose its gifts!", blade.get(blade.size() - 1));
    }
}
