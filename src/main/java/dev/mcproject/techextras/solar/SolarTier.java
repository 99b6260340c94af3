/*
 * Lists the panel tiers with their buffer size, per-tick output limit and IC2 source tier.
 * SolarRates indexes by ordinal, so reordering or adding constants changes the list sizes the
 * config must provide.
 */
package dev.mcproject.techextras.solar;

/**
 * Три уровня солнечной панели, от младшего к старшему.
 */
public enum SolarTier {

    ADVANCED("solar_advanced", 32_000, 32, 1),
    HYBRID("solar_hybrid", 100_000, 128, 2),
    ULTIMATE("solar_ultimate", 1_000_000, 2_048, 4);

    private final String id;
    /**
     * This is the energy buffer capacity passed to BasicSource.
     */
    private final int storage;
    private final int maxOutput;
    /**
     * This value is passed to BasicSource as its source tier.
     */
    private final int sourceTier;

    SolarTier(String id, int storage, int maxOutput, int sourceTier) {
        this.id = id;
        this.storage = storage;
        this.maxOutput = maxOutput;
        this.sourceTier = sourceTier;
    }

    public String id() {
        return id;
    }

    public int storage() {
        return storage;
    }

    /** Потолок выдачи за тик; дневная выработка из конфига не может его превышать. */
    public int maxOutput() {
        return maxOutput;
    }

    public int sourceTier() {
        return sourceTier;
    }
}
