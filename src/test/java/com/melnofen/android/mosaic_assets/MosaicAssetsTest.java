/*
 * Checks, under Robolectric at SDK 34, that the generated R ids resolve through the app's
 * Resources to the expected text, colour, placeholder drawable and raw JSON configuration. The
 * last test walks every nested R class by reflection to check each id against its own names.
 */
package com.melnofen.android.mosaic_assets;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class MosaicAssetsTest {

    /**
     * JUnit makes a new instance for each test, so every test reads Resources from the application
     * then current.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void stringIdGivesItsText() {
        assertEquals("OK", resources.getString(R.string.mosaic_ok));
        // getString with an argument substitutes 3 into the stored format text.
        assertEquals("3 attempts remaining",
                resources.getString(R.string.mosaic_module14_number_of_remaining_attempts_plural, 3));
    }

    @Test
    public void colourIdGivesItsColour() {
        // The 0xFF literal is a negative Java int, matching the int getColor returns.
        assertEquals(0xFF1F4E79, resources.getColor(R.color.mosaic_campus161_campusTintColor, null));
    }

    @Test
    public void drawableIdGivesABlankPlaceholder() {
        Drawable icon = resources.getDrawable(R.drawable.mosaic_app_icon, null);
        assertEquals(1, icon.getIntrinsicWidth());
        assertEquals(1, icon.getIntrinsicHeight());
    }

    @Test
    public void rawConfigurationDescribesTheCampus() throws Exception {
        try (InputStream in = resources.openRawResource(R.raw.configuration)) {
            // The stream is read whole and decoded as UTF-8 before parsing; try-with-resources
            // closes it even when an assertion fails.
            JSONObject configuration = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(161, configuration.getInt("campus"));
            JSONArray modules = configuration.getJSONArray("modules");
            assertEquals(5, modules.length());
            assertEquals("maps", modules.getJSONObject(0).getString("kind"));
            // Index 4 is the last of the five modules checked above.
            JSONObject links = modules.getJSONObject(4);
            assertEquals(18, links.getInt("module"));
            assertEquals(63766, links.getJSONArray("links").getInt(3));
        }
    }

    @Test
    public void everyIdNamesItself() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, so no instance is needed.
                int id = field.getInt(null);
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                // For example, an id from R.string must report the type name "string".
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
            }
        }
    }
}
