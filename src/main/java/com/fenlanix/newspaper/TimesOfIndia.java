/*
 * Differs from FinancialExpress only in the returned key; the tests check that this screen lists
 * just the TimesOfIndia entries.
 */
package com.fenlanix.newspaper;

/** The TimesOfIndia screen: the FinancialExpress screen over the database's "TimesOfIndia" entries. */
public class TimesOfIndia extends FinancialExpress {
    @Override
    String newspaperKey() {
        return "TimesOfIndia";
    }
}
