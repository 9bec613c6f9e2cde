/*
 * Exercises the Verifier rules and MqttSettings validation; each check yields a Validity whose
 * boolean and invalid reason are asserted, and setUp creates the Log instance before each test
 * runs.
 */
package com.prireria.lively.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prireria.lively.remote.database.configuration.models.system.MqttSettings;
import com.prireria.logging.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifierTest
{
    @Before
    public void setUp()
    {
        Log.createInstance("com.prireria.lively");
    }

    @Test
    public void mqttSettingsAreCheckedFieldByField()
    {
        String topic = "device/##meid##/event/##resource##/##eventname##";
        // The settings' isValid() returns a Validity, so the second isValid() reads its boolean.
        assertTrue(new MqttSettings("localhost", 1025, 60000, topic, topic, topic).isValid().isValid());

        Verifier.Validity lowPort = new MqttSettings("localhost", 1024, 60000, topic, topic, topic).isValid();
        assertFalse(lowPort.isValid());
        // Port 1024 fails while 1025 passes, and the reason names the bound 1025.
        assertTrue(lowPort.getInvalidReason(), lowPort.getInvalidReason().contains("1025"));

        // An empty host fails even with the valid port 8883.
        assertFalse(new MqttSettings("", 8883, 60000, topic, topic, topic).isValid().isValid());
    }

    @Test
    public void verifyStopsAtTheFirstInvalidCheck()
    {
        // Throws if run, so the test fails should verify call a check after the first invalid one.
        Verifier.IVerifiable mustNotRun = () -> {
            throw new AssertionError("checked after an invalid one");
        };
        // notEmpty("x") passes; notNull(null) fails with a reason starting with its name "Body",
        // so mustNotRun is never reached.
        Verifier.Validity validity = Verifier.verify(Verifier.notEmpty("x", "First"), Verifier.notNull(null, "Body"), mustNotRun);

        assertFalse(validity.isValid());
        assertTrue(validity.getInvalidReason(), validity.getInvalidReason().startsWith("Body"));
        // With no checks at all, verify reports valid.
        assertTrue(Verifier.verify().isValid());
    }

    @Test
    public void rulesOnGoodAndBadInput()
    {
        assertTrue(Verifier.allDigits("911", "n").isValid().isValid());
        // A space is not a digit; the empty string and null fail as well.
        assertFalse(Verifier.allDigits("800 555", "n").isValid().isValid());
        assertFalse(Verifier.allDigits("", "n").isValid().isValid());
        assertFalse(Verifier.allDigits(null, "n").isValid().isValid());

        // 10 >= 10 passes while 9L fails; a null Short fails instead of throwing.
        assertTrue(Verifier.greaterThanOrEqualTo(10, 10, "t").isValid().isValid());
        assertFalse(Verifier.greaterThanOrEqualTo(9L, 10, "t").isValid().isValid());
        assertFalse(Verifier.greaterThanOrEqualTo((Short) null, 0, "t").isValid().isValid());

        assertFalse(Verifier.notEmpty("", "s").isValid().isValid());
        // A passing check carries a null reason; 0 is a non-null object here.
        assertEquals(null, Verifier.notNull(0, "o").isValid().getInvalidReason());
    }
}
