/*
 * Supplies the text of a single health tip on request.
 */
package com.prireria.lively.tabs.cards.dailyhealthtip;

public interface IHealthTipProvider {

    String getDailyTip();
}
