/*
 * Decides whether rain lowers a panel's output. Thunder counts the same as rain, and a biome
 * without precipitation always returns false, even during a storm.
 */
package dev.mcproject.techextras.solar;

/**
 * Решение «дождь ли над этим местом», отделённое от мира Minecraft.
 *
 * <p>Дождь считается, лишь когда осадки вообще возможны в биоме.
 */
public final class SolarWeather {

    private SolarWeather() {}

    public static boolean raining(boolean levelRaining, boolean levelThundering, boolean biomeHasPrecipitation) {
        return (levelRaining || levelThundering) && biomeHasPrecipitation;
    }
}
