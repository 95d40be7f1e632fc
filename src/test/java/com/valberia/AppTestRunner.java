package com.valberia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the backend stand-in and its server libraries loaded outside the Android
 * sandbox: they are the server's side, and Robolectric's clock would freeze their event loop.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.valberia.backend")
                .doNotAcquirePackage("com.corundumstudio")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
