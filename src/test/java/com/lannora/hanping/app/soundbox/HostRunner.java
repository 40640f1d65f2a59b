/*
 * Runs tests under Robolectric and, before each test, registers HostAacDecoder as the shadow
 * MediaCodec's decoder for "audio/mp4a-latm", so the app's AAC clips decode on the host.
 */
package com.lannora.hanping.app.soundbox;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/** Robolectric as the app's host, with the host's AAC decoder in place before the app starts. */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // The decoder class is loaded through the class loader of the bootstrapped test method and
        // called reflectively, so register() reaches the ShadowMediaCodec the test's sandbox uses.
        bootstrappedMethod.getDeclaringClass().getClassLoader()
                .loadClass(HostAacDecoder.class.getName()).getMethod("register").invoke(null);
        // The decoder is registered before the superclass's setup runs.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
