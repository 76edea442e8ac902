/*
 * Registers a TimeStampListener on NewContentHandler and waits for its answer. The test expects
 * onTimeReceived rather than onCancelled, and an actual date within 60000 ms of the moment the
 * test started.
 */
package com.dortedex.drawingdesk.newcontenthandler;

import static org.junit.Assert.assertTrue;

import com.dortedex.drawingdesk.LocalServerTestBase;

import org.junit.Test;

public class NewContentHandlerTest extends LocalServerTestBase {

    @Test
    public void serverClockIsRead() {
        // The time is taken before the request, so the one-minute window is measured from before
        // the server could answer.
        long before = System.currentTimeMillis();
        NewContentHandler handler = NewContentHandler.getInstance(activity);
        String answer = await(r -> handler.setListener(new TimeStampListener() {
            @Override
            public void onTimeReceived() {
                r.set("time");
            }

            @Override
            public void onCancelled() {
                r.set("cancelled");
            }
        }));
        // Passing the answer as the message makes a cancelled run show "cancelled" in the failure.
        assertTrue(answer, answer.equals("time"));
        // the server's clock is this machine's, so the actual date is now
        assertTrue(Math.abs(handler.getActualDate().getTime() - before) < 60000);
    }
}
