package com.torranix.teenpatti;

import android.content.Context;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The code uses 630 resource ids as plain numbers; res/values/public.xml keeps each at its value. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test
    public void everyPinnedNumberResolvesToItsResource() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int count = 0;
        while (m.find()) {
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(1) + "/" + m.group(2), context.getResources().getResourceTypeName(id) + "/"
                    + context.getResources().getResourceEntryName(id));
            if ("layout".equals(m.group(1))) {
                assertNotNull(m.group(2), LayoutInflater.from(context).inflate(id, null));
            }
            count++;
        }
        assertTrue(count >= 600);
        // Values the code compares: the hourly-bonus label and the looping music.
        assertEquals(context.getString(R.string.claim_bonus_text), context.getString(2131558445));
        assertEquals(R.raw.bgm, 2131492867);
    }
}
