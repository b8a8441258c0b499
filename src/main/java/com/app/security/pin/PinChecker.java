/*
 * Declares a static checkPin method that accepts a Context and returns without running any
 * statements.
 */
package com.app.security.pin;

import android.content.Context;

public class PinChecker
{
    public static void checkPin(final Context context)
    {
    }
}
