/*
 * Stand-in for AppsFlyer's optional License Verification Library (com.appsflyer:lvl, not served here). The AppsFlyer
 * SDK calls it inside a try/catch and carries on without it; on Android the missing classes are only looked up when
 * that call runs, but a JVM host must load this listener type as soon as the SDK logs an event. Only the type is
 * given: with no checkLicense method the SDK's call fails inside its own try/catch, as when the library is absent.
 */
package com.appsflyer.lvl;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }
}
