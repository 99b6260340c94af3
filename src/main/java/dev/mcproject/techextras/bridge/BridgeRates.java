/*
 * Holds the bridge exchange rates. The constructor enforces the one rule that links both values,
 * so a round trip EU -> FE -> EU always loses energy.
 */
package dev.mcproject.techextras.bridge;

/**
 * Курсы моста: {@code euToFe} FE за 1 EU в сторону FE и {@code feToEu} FE за 1 EU
 * в обратную сторону.
 */
public record BridgeRates(int euToFe, int feToEu) {

    public static final BridgeRates DEFAULT = new BridgeRates(4, 5);

    public BridgeRates {
        if (euToFe >= feToEu) {
            throw new IllegalArgumentException(
                    "bridge.euToFe должен быть меньше bridge.feToEu, а задано " + euToFe + " и " + feToEu);
        }
    }

    /** Сколько EU вернётся из 1 EU, прошедшего круг EU -> FE -> EU. */
    public double circle() {
        return (double) euToFe / feToEu;
    }
}
