/*
 * Checks that AppHolder already returns the very Application object Robolectric created by the
 * time a test body runs, before any activity or service has been built.
 */
package com.mivario.clash;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class FlClashApplicationTest {
    @Test
    public void theApplicationPublishesItselfBeforeAnyComponentRuns() {
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.application());
    }
}
