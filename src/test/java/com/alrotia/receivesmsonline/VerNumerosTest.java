package com.alrotia.receivesmsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerNumerosTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private VerNumeros activity;

    @After
    public void stop() {
        server.stop(0);
    }

    private RecyclerView open() throws Exception {
        server = Servers.serve(folder.newFile().toPath(),
                "number\t15551230001\tusa\tUnited States",
                "number\t4670000\tse\tSweden",
                "number\t999\txx\tNowhere",
                "sms\t15551230001\t10:00\tone",
                "sms\t15551230001\t10:01\ttwo");
        activity = Robolectric.buildActivity(VerNumeros.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Servers.await(() -> list.getChildCount() == 3);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The flag's colour as Glide shows it, against the colour of the drawable expected. */
    private void assertFlag(int drawable, View row) throws InterruptedException {
        ImageView image = row.findViewById(R.id.imageView2);
        Servers.await(() -> image.getDrawable() != null);
        int expected = BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void showsOneRowPerNumber() throws Exception {
        RecyclerView list = open();
        View row = list.getChildAt(0);
        assertEquals(" +15551230001", text(row, R.id.cnumber));
        assertEquals("Messages: 2", text(row, R.id.csms));
        assertEquals("Country: United States", text(row, R.id.country));
        assertFlag(R.drawable.usa, row);
        assertFlag(R.drawable.se, list.getChildAt(1));
        assertEquals(" +999", text(list.getChildAt(2), R.id.cnumber));
        assertEquals("Messages: 0", text(list.getChildAt(2), R.id.csms));
        assertFlag(R.drawable.vacio, list.getChildAt(2));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.Barra).getVisibility());
    }

    @Test
    public void tappingANumberOpensItsMessages() throws Exception {
        open().getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerSMS.class.getName(), intent.getComponent().getClassName());
        assertEquals(" +4670000", intent.getStringExtra("cto"));
    }

    @Test
    public void bannerLoadsOnlyOnceTheMainScreenHasAdConsent() throws Exception {
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        open();
        assertFalse(((AdView) activity.findViewById(R.id.adView)).isLoading());
        Launch.launch();
        VerNumeros consented = Robolectric.buildActivity(VerNumeros.class).setup().get();
        assertTrue(((AdView) consented.findViewById(R.id.adView)).isLoading());
    }
}
