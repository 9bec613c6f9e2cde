/*
 * Checks that the converter from ManifestJsonConverterFactory reads a "Version" string into a
 * Version and writes it back as the same string. It also checks that a comma-separated
 * "CriticalActions" string is split into its items in order.
 */
package com.prireria.touch.updaterinterface;

import static org.junit.Assert.assertEquals;

import com.prireria.jsontools.IJsonConverter;
import com.prireria.touch.updaterinterface.manifest.AppSetting;
import com.prireria.touch.updaterinterface.manifest.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ManifestJsonConverterFactoryTest
{
    @Test
    public void versionsAndCommaSeparatedListsAreReadAndWrittenAsText() throws Exception
    {
        IJsonConverter converter = ManifestJsonConverterFactory.create();

        Application application = converter.fromJson("{\"AppId\":\"lively\",\"Version\":\"2.4.1\",\"Size\":10}", Application.class);
        assertEquals(Version.fromString("2.4.1"), application.getVersion());
        // The regex keeps only the quoted text after "Version":. If nothing matches, replaceAll
        // returns the whole JSON, so the assertion holds only when toJson writes the version as
        // the quoted string "2.4.1".
        assertEquals("2.4.1", converter.toJson(application).replaceAll(".*\"Version\":\"([^\"]+)\".*", "$1"));

        AppSetting setting = converter.fromJson("{\"AppId\":\"lively\",\"CriticalActions\":\"reboot,update\"}", AppSetting.class);
        // "reboot,update" yields two items in their order. toArray lets the comparison work
        // whatever collection type getCriticalActions returns.
        assertEquals(Arrays.asList("reboot", "update"), Arrays.asList(setting.getCriticalActions().toArray()));
    }
}
