/*
 * Throws NullPointerException at the first null argument.
 */
package com.prireria.logging;

@SuppressWarnings("ConstantConditions")
class Assert
{
    static void notNull(Object ... args)
    {
        for (Object o : args)
        {
            o.getClass();
        }
    }
}
