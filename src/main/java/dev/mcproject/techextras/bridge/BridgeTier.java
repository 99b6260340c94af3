/*
 * Lists the bridge tiers with their EU limit per tick, which is also the IC2 buffer size, and tier.
 */
package dev.mcproject.techextras.bridge;

/**
 * Четыре уровня моста EU{@code ↔}FE, от младшего к старшему.
 */
public enum BridgeTier {

    LV("lv", 32, 1),
    MV("mv", 128, 2),
    HV("hv", 512, 3),
    EV("ev", 2048, 4);

    private final String id;
    private final int maxEu;
    private final int ic2Tier;

    BridgeTier(String id, int maxEu, int ic2Tier) {
        this.id = id;
        this.maxEu = maxEu;
        this.ic2Tier = ic2Tier;
    }

    public String id() {
        return id;
    }

    /** EU за тик; столько же вмещает буфер моста. */
    public int maxEu() {
        return maxEu;
    }

    public int ic2Tier() {
        return ic2Tier;
    }
}
