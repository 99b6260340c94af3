/*
 * Holds day and night output per tier, with list positions matching SolarTier ordinals. The
 * constructor enforces every constraint, so lookups never need to check the data again.
 */
package dev.mcproject.techextras.solar;

import java.util.List;

/**
 * Таблица выдачи в EU/т: день и ночь по каждому уровню, индексом служит
 * {@link SolarTier#ordinal()}. Уровень выше прошлого не может выдавать меньше.
 */
public record SolarRates(List<Integer> day, List<Integer> night) {

    public static final SolarRates DEFAULT = new SolarRates(
            List.of(16, 128, 1024),
            List.of(2, 16, 128));

    public SolarRates(List<Integer> day, List<Integer> night) {
        int tiers = SolarTier.values().length;
        // Each list must have exactly one entry per tier. Otherwise, indexing by ordinal in day()
        // and night() could fail.
        if (day == null || night == null || day.size() != tiers || night.size() != tiers) {
            throw new IllegalArgumentException(
                    "solar.day и solar.night - по " + tiers + " числа, а задано " + day + " и " + night);
        }
        // List.copyOf makes immutable copies, and it throws on null elements.
        day = List.copyOf(day);
        night = List.copyOf(night);
        for (int i = 0; i < tiers; i++) {
            SolarTier tier = SolarTier.values()[i];
            // For each tier the rule is 0 ≤ night ≤ day ≤ maxOutput. For example, the default
            // ULTIMATE values of 128 and 1024 stay within its limit of 2048.
            if (night.get(i) < 0 || night.get(i) > day.get(i)) {
                throw new IllegalArgumentException(
                        tier.id() + ": ночью от 0 до выработки днём, а задано " + night.get(i) + " при " + day.get(i) + " днём");
            }
            if (day.get(i) > tier.maxOutput()) {
                throw new IllegalArgumentException(
                        tier.id() + ": днём не больше выхода панели " + tier.maxOutput() + " EU/т, а задано " + day.get(i));
            }
            // Both rows must be non-decreasing from one tier to the next, so a higher tier never
            // produces less than a lower one.
            if (i > 0 && (day.get(i) < day.get(i - 1) || night.get(i) < night.get(i - 1))) {
                throw new IllegalArgumentException(tier.id() + ": уровень выше не может давать меньше прошлого");
            }
        }
        this.day = day;
        this.night = night;
    }

    public int day(SolarTier tier) {
        return day.get(tier.ordinal());
    }

    public int night(SolarTier tier) {
        return night.get(tier.ordinal());
    }

    /**
     * Без доступа к небу выдачи нет; днём без дождя - дневная выдача, иначе ночная.
     */
    public int output(SolarTier tier, boolean skyVisible, boolean daylight, boolean raining) {
        if (!skyVisible) return 0;
        // Example: HYBRID in daylight with rain and open sky gives the night rate, 16 EU/t by
        // default.
        return daylight && !raining ? day(tier) : night(tier);
    }
}
