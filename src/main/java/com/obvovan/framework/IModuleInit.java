package com.obvovan.framework;

import android.app.Application;

/**
 * A module's start-up hooks: onInitAhead runs early in Application.onCreate, onInitLow after the
 * other modules are set up.
 */
public interface IModuleInit {
    boolean onInitAhead(Application application);

    boolean onInitLow(Application application);
}
