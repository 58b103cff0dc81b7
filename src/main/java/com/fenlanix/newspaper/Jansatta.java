/*
 * Only the key is overridden, so every other behaviour of this screen is inherited unchanged from
 * FinancialExpress.
 */
package com.fenlanix.newspaper;

/** The Jansatta screen: the FinancialExpress screen over the database's "Jansatta" entries. */
public class Jansatta extends FinancialExpress {
    @Override
    String newspaperKey() {
        return "Jansatta";
    }
}
