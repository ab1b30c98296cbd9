package com.alrotia.receivesmsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** The tests' side of the servers' stand-in, and waiting for the app's requests to come back. */
final class Servers {
    private Servers() {
    }

    /** Writes the stand-in's data file (tab-separated records) and serves it. */
    static HttpServer serve(Path file, String... records) throws IOException {
        write(file, records);
        return StandInServer.serve(StandInServer.data(file));
    }

    /** Serves one fixed answer, for what the stand-in's data has no answer to. */
    static HttpServer answer(int status, String body) throws IOException {
        return StandInServer.serve(exchange -> StandInServer.respond(exchange, status, body));
    }

    /** A stopped server: the app's requests meet a closed port. */
    static HttpServer down() throws IOException {
        HttpServer server = StandInServer.serve(exchange -> { });
        server.stop(0);
        return server;
    }

    static void write(Path file, String... records) throws IOException {
        Files.write(file, String.join("\n", records).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, while Volley's threads do the network part. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the error dialog, checks its message, and that its OK closes the screen. */
    static void assertClosingDialog(Activity activity, String message) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
