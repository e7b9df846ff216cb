/*
 * Holds a double amount, set once in the constructor and read through its getter.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an amount.
 */
public class AmountItem extends BaseItem {

    private final double amount;

    public AmountItem(Context context, double amount) {
        super(context);
        this.amount = amount;
    }

    public double getAmount(){ return amount; }

}
