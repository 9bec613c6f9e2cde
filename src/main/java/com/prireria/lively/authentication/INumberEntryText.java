/*
 * Digit buffer fed by a keypad: add, remove, clear and read digits.
 */
package com.prireria.lively.authentication;

public interface INumberEntryText {

    void append(int number);

    void delete();

    void reset();

    String getNumber();

}
