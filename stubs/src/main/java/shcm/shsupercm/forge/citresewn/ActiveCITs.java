// Stand-in for CIT Resewn's ActiveCITs: an item's custom textures, named after its id.
package shcm.shsupercm.forge.citresewn;

import java.util.*;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ActiveCITs {

    public BakedModel getItemModelCached(ItemStack stack, Level world, LivingEntity entity, int seed) {
        return stack.m_41619_() ? null : new BakedModel(texture("item", stack));
    }

    public Map<String, ResourceLocation> getArmorTexturesCached(ItemStack stack, Level world, LivingEntity livingEntity) {
        return stack.m_41619_() ? null : Map.of("layer_1", texture("armor", stack));
    }

    public ResourceLocation getElytraTextureCached(ItemStack stack, Level world, LivingEntity livingEntity) {
        return stack.m_41619_() ? null : texture("elytra", stack);
    }

    public List<?> getCITEnchantment(ItemStack stack, Level world, LivingEntity livingEntity) {
        return stack.m_41619_() ? List.of() : List.of(texture("enchantment", stack));
    }

    /**
     * Every texture path is built from the item's registry id alone, not chosen by resource pack
     * CIT rules as in CIT Resewn.
     */
    private static ResourceLocation texture(String kind, ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return new ResourceLocation(id.m_135827_(), "textures/" + kind + "/" + id.m_135815_() + ".png");
    }
}
