/*
 * Callback that reports an ad event by its code and show count.
 */
package com.renrotor.Utils;

public interface AdsInterface {
    void AdEventListener(int AdCode, int Ad_ShowCount);
}
