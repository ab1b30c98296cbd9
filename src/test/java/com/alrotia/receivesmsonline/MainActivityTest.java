package com.alrotia.receivesmsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartShowsTheHomeButtonInNightMode() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatActivity activity = Launch.launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.findViewById(R.id.botonInicio).isShown());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void homeButtonOpensTheNumbers() throws Exception {
        AppCompatActivity activity = Launch.launch();
        activity.findViewById(R.id.botonInicio).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerNumeros.class.getName(), intent.getComponent().getClassName());
    }
}
