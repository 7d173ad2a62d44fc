/*
 * Two overloads let a dialog report the amount either parsed or as typed.
 */
package com.telvavex.mkyd.ui.mine.view;

/**
 * Amount typed into an exchange dialog: as a number (beans or cents) or as text.
 */
public interface IExchangeCoffee {
    void exchangeNum(long num);

    void exchangeNum(String num);
}
