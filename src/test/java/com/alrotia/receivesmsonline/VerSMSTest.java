package com.alrotia.receivesmsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class VerSMSTest {
    private static final String NUMBER = "number\t15551230001\tusa\tUnited States";
    private static final String FIRST = "sms\t15551230001\t2026-12-16 09:15\tOlá! Seu código é 7731";
    private static final String SECOND = "sms\t15551230001\t2026-12-16 10:02\tTea &amp; biscuits";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private Path data;

    @After
    public void stop() {
        server.stop(0);
    }

    /** Opens the messages screen as VerNumeros does, and waits for the given number of rows. */
    private VerSMS open(int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerSMS.class).putExtra("cto", " +15551230001");
        VerSMS activity = Robolectric.buildActivity(VerSMS.class, intent).setup().get();
        awaitRows(activity, rows);
        return activity;
    }

    private static RecyclerView awaitRows(VerSMS activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView2);
        Servers.await(() -> list.getChildCount() == rows);
        return list;
    }

    private VerSMS openWithTwoMessages() throws Exception {
        data = folder.newFile().toPath();
        server = Servers.serve(data, NUMBER, FIRST, SECOND, "sms\t447700900123\t11:40\tnot this number");
        return open(2);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheNumbersMessagesDecoded() throws Exception {
        VerSMS activity = openWithTwoMessages();
        RecyclerView list = activity.findViewById(R.id.recyclerView2);
        assertEquals("Messages received by +15551230001", text(activity.getWindow().getDecorView(), R.id.txtNUM));
        assertEquals("Olá! Seu código é 7731", text(list.getChildAt(0), R.id.csms));
        assertEquals("Time: 2026-12-16 09:15", text(list.getChildAt(0), R.id.fecha));
        assertEquals("Tea & biscuits", text(list.getChildAt(1), R.id.csms));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.Barra).getVisibility());
    }

    @Test
    public void tappingAMessageCopiesItsText() throws Exception {
        RecyclerView list = openWithTwoMessages().findViewById(R.id.recyclerView2);
        list.getChildAt(1).performClick();
        assertEquals("Tea & biscuits", clipboard());
        assertEquals("Message copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyNumberButtonCopiesTheNumber() throws Exception {
        openWithTwoMessages().findViewById(R.id.btnPortaPapel).performClick();
        assertEquals(" +15551230001", clipboard());
        assertEquals("Copying number...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshFetchesAgainWithoutDoubling() throws Exception {
        VerSMS activity = openWithTwoMessages();
        int loaded = Variables.vCantInter;
        Servers.write(data, NUMBER, FIRST, SECOND, "sms\t15551230001\t2026-12-16 12:00\tNew one");
        activity.findViewById(R.id.btnActualizar).performClick();
        RecyclerView list = awaitRows(activity, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("New one", text(list.getChildAt(2), R.id.csms));
        assertEquals("an interstitial is held, so none is loaded", loaded, Variables.vCantInter);
    }

    @Test
    public void tappingAMessageWhileRefreshingDoesNotCrash() throws Exception {
        VerSMS activity = openWithTwoMessages();
        RecyclerView list = activity.findViewById(R.id.recyclerView2);
        activity.findViewById(R.id.btnActualizar).performClick();
        list.getChildAt(1).performClick();
        assertNull("the row being refreshed copies nothing", ShadowToast.getLatestToast());
        awaitRows(activity, 2);
    }

    private static Object interstitial(VerSMS activity) throws ReflectiveOperationException {
        java.lang.reflect.Field field = VerSMS.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void backShowsTheInterstitialOnceTheCountIsOverThreeAndThereIsAdConsent() throws Exception {
        server = Servers.serve(folder.newFile().toPath(), NUMBER);
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        Variables.vCantInter = 4;
        VerSMS declined = open(0);
        declined.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("none loaded without consent", interstitial(declined));
        assertEquals(5, Variables.vCantInter);

        Launch.launch();
        Variables.vCantInter = 0;
        VerSMS first = open(0);
        assertEquals(1, Variables.vCantInter);
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("not shown at a count of 1", interstitial(first));

        Variables.vCantInter = 3;
        VerSMS second = open(0);
        assertEquals(4, Variables.vCantInter);
        second.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("shown, and dropped when dismissed", interstitial(second));
        assertEquals(5, Variables.vCantInter);
    }
}
