package com.alrotia.receivesmsonline;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VerSMSErrorsTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    private static VerSMS open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerSMS.class).putExtra("cto", " +15551230001");
        return Robolectric.buildActivity(VerSMS.class, intent).setup().get();
    }

    private VerSMS open(int status, String body) throws IOException {
        server = Servers.answer(status, body);
        return open();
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
    public void serverDownShowsCannotConnectToInternet() throws Exception {
        server = Servers.down();
        Servers.assertClosingDialog(open(), "Cannot connect to Internet");
    }
}
