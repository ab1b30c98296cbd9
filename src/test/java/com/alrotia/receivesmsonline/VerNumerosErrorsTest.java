package com.alrotia.receivesmsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VerNumerosErrorsTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    private VerNumeros open(int status, String body) throws IOException {
        server = Servers.answer(status, body);
        return Robolectric.buildActivity(VerNumeros.class).setup().get();
    }

    @Test
    public void emptyBodyShowsCanNotConnect() throws Exception {
        Servers.assertClosingDialog(open(200, ""), "Can not connect to server. Try again later");
    }

    @Test
    public void httpErrorShowsServerNotFound() throws Exception {
        Servers.assertClosingDialog(open(500, "{}"), "The server could not be found. Please try again later");
    }

    @Test
    public void serverDownShowsNoDialogAndHidesTheIndicator() throws Exception {
        server = Servers.down();
        VerNumeros activity = Robolectric.buildActivity(VerNumeros.class).setup().get();
        View indicator = activity.findViewById(R.id.Barra);
        Servers.await(() -> indicator.getVisibility() != View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malformedEntryKeepsTheRowsBeforeIt() throws Exception {
        VerNumeros activity = open(200, "{\"numeros\":[{\"cnumber\":\"1\",\"activo\":\"ca\",\"csms\":\"0\",\"country\":\"C\"},"
                + "{\"cnumber\":\"2\"},{\"cnumber\":\"3\",\"activo\":\"ca\",\"csms\":\"0\",\"country\":\"C\"}]}");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Servers.await(() -> activity.findViewById(R.id.Barra).getVisibility() != View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
