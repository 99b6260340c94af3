/*
 * Decides how much charge goes to the detached jetpack and how much stays in the chestplate. of
 * clamps bad inputs to zero before splitting.
 */
package dev.mcproject.techextras.jetpack;

/**
 * Делит заряд нагрудника между ранцем и нагрудником.
 *
 * <p>В ранец уходит сколько влезет; остаток остаётся в нагруднике, только если у него
 * есть собственное хранилище и заряд конечен. {@code NaN} и неположительный заряд, а
 * также неконечная или неположительная ёмкость считаются нулём.
 */
public record JetpackSplit(double jetpack, double chest) {

    public static JetpackSplit of(double chestCharge, double jetpackCapacity, boolean chestHasOwnStorage) {
        double capacity = Double.isFinite(jetpackCapacity) && jetpackCapacity > 0 ? jetpackCapacity : 0;
        double charge = Double.isNaN(chestCharge) || chestCharge <= 0 ? 0 : chestCharge;
        // Example: with a charge of 50,000 and a capacity of 30,000, the jetpack gets 30,000. If
        // the capacity is zero, nothing moves.
        double toJetpack = Math.min(charge, capacity);
        // An infinite charge fills the jetpack to capacity and leaves the chestplate with 0,
        // because infinite minus capacity would still be infinite.
        double left = chestHasOwnStorage && Double.isFinite(charge) ? charge - toJetpack : 0;
        return new JetpackSplit(toJetpack, left);
    }

    public double total() {
        return jetpack + chest;
    }
}
