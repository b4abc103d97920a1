/*
 * Keeps the process-wide Context and billing lifecycle in static fields; setContext must run
 * first, because the static initializers of Globals.Package and Globals.Screen dereference
 * getContext immediately.
 */
package com.obvovan.base.global;

import android.app.Application;
import android.content.Context;

import com.obvovan.base.billing.BillingClientLifecycle;

public class ApplicationContext {

    private static Context context;

    public static BillingClientLifecycle billingClientLifecycle;

    private ApplicationContext() {

    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ApplicationContext.context = context;
    }

    public static void initBillingClientLifecycle(Application application) {
        billingClientLifecycle = BillingClientLifecycle.Companion.getInstance(application);
    }
}
