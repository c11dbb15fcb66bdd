/*
 * Replaces the FeatureSorter.m_220603_ call inside the FoolishModBiomes server-start lambda. The
 * normal sort runs first. If it throws IllegalStateException, the biomes are split into two groups
 * by their string form, each group is sorted on its own, and the per-step feature lists are merged
 * step by step into StepFeatureData objects built through reflection. If that fallback fails in
 * any way, the original exception is rethrown.
 */
package net.dallatec.foolishfixmod.mixin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// FoolishBiomesMixin 用于修复在处理 Foolish MOD 生物群系时的排序问题。
@Pseudo
@Mixin(targets = "net.mcreator.foolish.init.FoolishModBiomes", remap = false)
public class FoolishBiomesMixin {

    // 重定向拓扑排序（m_220603_）调用。
    // 当检测到循环依赖抛出异常时，
    // 尝试通过手动分离 Foolish MOD 生物群系与其他生物群系的排序，并强制合并结果来修复问题。
    @Redirect(
            method = "lambda$onServerAboutToStart$1",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/FeatureSorter;m_220603_(Ljava/util/List;Ljava/util/function/Function;Z)Ljava/util/List;"),
            remap = false
    )
    private static List safeSortAndMerge(List biomes, Function featureGetter, boolean reportCycles) {
        // When the full sort succeeds, its result is returned as is and no grouping happens.
        try {
            // 尝试正常执行
            return FeatureSorter.m_220603_(biomes, featureGetter, reportCycles);
        } catch (IllegalStateException e) {
            // 捕获循环依赖错误
            try {
                // 分组：将生物群系分为 “其他” 和 “Foolish MOD”
                List<Object> others = new ArrayList<>();
                List<Object> foolish = new ArrayList<>();
                // A biome counts as foolish if "foolish" appears anywhere in its toString output,
                // so the match is by substring and not by namespace.
                for (Object b : biomes) {
                    if (b.toString().contains("foolish")) foolish.add(b);
                    else others.add(b);
                }

                // 分别对两组进行排序
                List<FeatureSorter.StepFeatureData> sortedOthers = new ArrayList<>();
                // An empty group is not sorted and contributes zero steps to the merge.
                if (!others.isEmpty()) {
                    // A cycle inside a single group throws again here; the outer catch handles it,
                    // and the original cycle exception is rethrown.
                    sortedOthers = FeatureSorter.m_220603_(others, featureGetter, reportCycles);
                }

                List<FeatureSorter.StepFeatureData> sortedFoolish = new ArrayList<>();
                if (!foolish.isEmpty()) {
                    sortedFoolish = FeatureSorter.m_220603_(foolish, featureGetter, reportCycles);
                }

                // 通过反射获取 StepFeatureData 的构造函数
                Constructor<FeatureSorter.StepFeatureData> constructor = FeatureSorter.StepFeatureData.class.getDeclaredConstructor(List.class);
                // setAccessible lets newInstance succeed even if the constructor is not accessible
                // from this class.
                constructor.setAccessible(true);

                List<FeatureSorter.StepFeatureData> result = new ArrayList<>();

                // 合并逻辑：按照层级 (Step) 穿插合并两个结果

                // 计算最大的 Step 数量
                int maxSteps = Math.max(sortedOthers.size(), sortedFoolish.size());

                // If the others group yields 10 steps and the foolish group yields 3, the loop
                // builds 10 steps: steps 0–2 combine both groups, and steps 3–9 hold only the
                // others' features.
                for (int i = 0; i < maxSteps; i++) {
                    // Within each step the others' features come first, followed by the foolish
                    // ones. A feature present in both groups appears twice, and the merged step is
                    // not sorted again.
                    List<PlacedFeature> combinedFeatures = new ArrayList<>();

                    // 获取 Others 的第 i 层特征
                    if (i < sortedOthers.size()) {
                        // StepFeatureData 是 record，有一个 getter: f_220624_()
                        combinedFeatures.addAll(sortedOthers.get(i).f_220624_());
                    }

                    // 获取 Foolish 的第 i 层特征
                    if (i < sortedFoolish.size()) {
                        combinedFeatures.addAll(sortedFoolish.get(i).f_220624_());
                    }

                    // 创建新的一层 StepFeatureData 对象
                    FeatureSorter.StepFeatureData mergedStep = constructor.newInstance(combinedFeatures);
                    result.add(mergedStep);
                }

                // The merged list stands in for the full sort's return value in the calling
                // lambda.
                return result;

            } catch (Exception ex) {
                // 如果反射或手动合并出错，打印日志并重新抛出原始的循环依赖错误。
                System.err.println("FoolishFix: Biome Connection Critical Error");
                // The stack trace printed is the one from the fallback failure, not from the
                // original cycle.
                ex.printStackTrace();
                // The original cycle error is rethrown, so the failure stops the server instead
                // of leaving these biomes with no features.
                throw e;
            }
        }
    }
}
