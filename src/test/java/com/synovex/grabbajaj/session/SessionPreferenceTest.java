/*
 * Checks that SessionPreference and SessionPreferenceCustom read and write one shared store: a
 * string, int, boolean or long set through either class is read back through the other.
 * clearLongValue on either class wipes the whole store, not only the long values. After that every
 * read gives its default: an empty string, 0, false or 0L.
 */
package com.synovex.grabbajaj.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionPreferenceTest {

    @Test
    public void bothClassesShareTheStoreAndClearLongValueClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        SessionPreference session = new SessionPreference(context);
        SessionPreferenceCustom custom = new SessionPreferenceCustom(context);
        session.setSession("name", "Kariakoo");
        session.setSessionInteger("ViewsCount", 3);
        custom.setSessionBoolean("liked", true);
        custom.setLongValue("seen", 42L);
        assertEquals("Kariakoo", custom.getSessionString("name"));
        assertEquals(3, custom.getSessionInteger("ViewsCount"));
        assertTrue(session.getSessionBoolean("liked"));
        assertEquals(42L, session.getLongValue("seen"));

        session.clearLongValue();
        // getSessionValue gives "" for a cleared key rather than null.
        assertEquals("", session.getSessionValue("name"));
        assertEquals(0, session.getSessionInteger("ViewsCount"));
        assertFalse(session.getSessionBoolean("liked"));
        assertEquals(0L, session.getLongValue("seen"));

        // Set through one class and cleared through the other, which shows that the clear does not
        // depend on which instance wrote the value.
        session.setLongValue("seen", 7L);
        custom.clearLongValue();
        assertEquals(0L, custom.getLongValue("seen"));
    }
}
