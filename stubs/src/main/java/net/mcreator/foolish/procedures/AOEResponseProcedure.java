// Stand-ins for the Foolish mod's five AOE procedures: each counts its runs.
package net.mcreator.foolish.procedures;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AOEResponseProcedure {

    public static final int[] runs = new int[5];

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) { runs[0]++; }
}

@Mod.EventBusSubscriber
class AOEResponse1Procedure {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) { AOEResponseProcedure.runs[1]++; }
}

@Mod.EventBusSubscriber
class AOEResponse2Procedure {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) { AOEResponseProcedure.runs[2]++; }
}

@Mod.EventBusSubscriber
class AOEResponse3Procedure {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) { AOEResponseProcedure.runs[3]++; }
}

@Mod.EventBusSubscriber
class AOEResponse4Procedure {

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) { AOEResponseProcedure.runs[4]++; }
}
