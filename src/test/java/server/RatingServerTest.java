/*
 * Starts a RatingServer on a free port for each test and posts binary requests to it over HTTP,
 * framed as the class comment describes, then unwraps each reply into a stream of its payload. The
 * single test chains three requests: type 11 registers a player and returns an id, type 20 sends a
 * score for that id, and type 82 lists the table. The last request checks that the name and score
 * sent earlier come back.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Sends a registration and a score the way ArenaRatingScreen.sendRequest/run build them. */
public class RatingServerTest
{
    private HttpServer http;

    @Before
    public void start() throws IOException
    {
        // Port 0 lets the system pick a free port; post reads the real port back from the server's
        // address.
        http = RatingServer.start(0);
    }

    @After
    public void stop()
    {
        // Stopping with no delay closes the listener before the next test starts its own server.
        http.stop(0);
    }

    // sendRequest: game id, type, the type's fields, the trailer; run(): length, payload, 0x00
    private DataInputStream post(int type, byte[] fields) throws IOException
    {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        // The ints after the fields and the version string form the trailer, and every request
        // sends the same trailer values.
        out.writeInt(27);
        out.writeInt(type);
        out.write(fields);
        out.writeInt(0);
        out.writeInt(100);
        out.writeInt(1);
        out.writeUTF("1.0.0");
        out.writeInt(0);
        out.writeInt(0);
        out.write("\0".getBytes());
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + http.getAddress().getPort() + "/ratings").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        DataOutputStream body = new DataOutputStream(c.getOutputStream());
        // The body is the payload's byte length, the payload itself and a zero byte; the length
        // counts only the payload, not that closing byte.
        body.writeInt(payload.size());
        body.write(payload.toByteArray());
        body.write("\0".getBytes());
        body.close();
        assertEquals(200, c.getResponseCode());
        DataInputStream in = new DataInputStream(c.getInputStream());
        // A reply starts with an int that must be zero, then a byte length; exactly that many
        // bytes are read and returned as a fresh stream, so each check reads from the payload's
        // first byte.
        assertEquals(0, in.readInt());
        byte[] reply = new byte[in.readInt()];
        in.readFully(reply);
        return new DataInputStream(new ByteArrayInputStream(reply));
    }

    @Test
    public void registersAndTakesAScore() throws IOException
    {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(fields);
        out.writeUTF("tester");
        out.writeUTF("secret");
        out.writeShort(20);
        out.writeBoolean(true);
        // Registration fields: a name and a password as UTF strings, then a short and a boolean.
        DataInputStream reply = post(11, fields.toByteArray());
        // The reply opens with 10, then the player's id, which must not be zero because both later
        // requests send it back.
        assertEquals(10, reply.readInt());
        int id = reply.readInt();
        assertTrue(id != 0);
        assertEquals(false, reply.readBoolean());
        assertTrue(reply.readBoolean());
        // These three ints are skipped unchecked; the one after them must be at least 21.
        reply.readInt();
        reply.readInt();
        reply.readInt();
        assertTrue(reply.readInt() >= 21);

        // Resetting the buffer lets the same DataOutputStream write the next request's fields from
        // an empty start.
        fields.reset();
        out.writeInt(id);
        out.writeInt(1234);
        out.writeInt(0);
        // A score request carries the id, the score 1234, a zero and a flag in bit six; the server
        // must answer 20.
        out.writeInt(1 << 6);
        assertEquals(20, post(20, fields.toByteArray()).readInt());

        fields.reset();
        out.writeInt(id);
        out.writeInt(10);
        // Asking for 10 entries for this id gives two zeros and a count of 1, then that single
        // entry: the id, an unchecked int, the name and the score posted above.
        reply = post(82, fields.toByteArray());
        assertEquals(0, reply.readInt());
        assertEquals(0, reply.readInt());
        assertEquals(1, reply.readInt());
        assertEquals(id, reply.readInt());
        reply.readInt();
        assertEquals("tester", reply.readUTF());
        assertEquals(1234, reply.readInt());
    }
}
