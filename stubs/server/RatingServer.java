/*
 * Stand-in for the game's online rating server: the host that ArenaRatingScreen.serverUrl names
 * (config.ini "rating_url"). It is not that server, only a small local program that speaks the same
 * protocol so the rating screens can be tried on this machine.
 *
 * Transport: HTTP POST to any path. Request body: int32 N, N bytes of payload, one 0x00 byte.
 * Reply (status 200): int32 errorCode; if 0, int32 L and L bytes of reply. Integers are big-endian,
 * strings are DataOutputStream UTF.
 * Payload: int32 27 (game), int32 type, the type's fields, then int32 series_id,
 * int32 avatars_id, int32 protocol, UTF version, int32 avatar pack version, int32 0, byte 0.
 * Reply: int32 action, the type's fields, bool [+ int32 own avatar],
 * bool [+ avatar pack: int32 version, tileW, tileH, tileCount, pngLength, png],
 * bool [+ UTF url, UTF text] (news: this server has none).
 *
 *   11/10 register/update: name, password, short level, bool male  -> 10 + new or known id,
 *                          40 + id 0 when the name is taken with another password
 *   20 score: id, score, losses, medal bits                         -> 20 (the best score is kept)
 *   40 avatar: id, avatar index                                     -> 0
 *   80-85, 90, 91 lists: id, rows                                   -> 0 + first index, count, rows
 *      82/84/85 top by score, 80/81/83 the window round the player by score,
 *      90/91 top by medals (cups); the client's 83 ("friends") gets 80's answer: no friend lists here
 * An id the server does not know gets action 40, which sends the client back to registration.
 * Players are kept in memory while it runs. The avatar pack is 21 blank tiles (the client's grid
 * shows tiles 1..20), sent whenever the client's pack version differs.
 *
 * Start: java -cp target/classes server.RatingServer [port]   (default 8080, loopback only)
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class RatingServer implements HttpHandler
{
    static final int GAME_ID = 27;
    static final int PACK_VERSION = 1;
    static final int TILE = 24, COLUMNS = 7, ROWS = 3;
    static final int PROTOCOL_ERROR = 140;

    static final class Player
    {
        int id, avatar, score, losses, medals;
        short level;
        boolean male;
        String name, password;
    }

    private final List<Player> players = new ArrayList<Player>();
    private int nextId = 1;
    private final byte[] avatarPng;

    RatingServer() throws IOException
    {
        BufferedImage image = new BufferedImage(COLUMNS * TILE, ROWS * TILE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        for (int i = 0; i < COLUMNS * ROWS; i++) {
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(i % COLUMNS * TILE, i / COLUMNS * TILE, TILE, TILE);
            g.setColor(Color.GRAY);
            g.drawRect(i % COLUMNS * TILE, i / COLUMNS * TILE, TILE - 1, TILE - 1);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        avatarPng = png.toByteArray();
    }

    /** Starts a server on the loopback interface; port 0 picks a free one. */
    public static HttpServer start(int port) throws IOException
    {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new RatingServer());
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer http = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("rating stand-in listening on http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/ratings");
    }

    public synchronized void handle(HttpExchange exchange) throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        try {
            byte[] reply = answer(exchange.getRequestBody());
            out.writeInt(0);
            out.writeInt(reply.length);
            out.write(reply);
        } catch (IOException e) {
            body.reset();
            out.writeInt(PROTOCOL_ERROR);
        }
        byte[] bytes = body.toByteArray();
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    byte[] answer(InputStream raw) throws IOException
    {
        DataInputStream body = new DataInputStream(raw);
        byte[] payload = new byte[body.readInt()];
        body.readFully(payload);
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(payload));
        if (in.readInt() != GAME_ID) {
            throw new IOException("not this game");
        }
        int type = in.readInt();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Player player = null;
        if (type == 10 || type == 11) {
            String name = in.readUTF(), password = in.readUTF();
            short level = in.readShort();
            boolean male = in.readBoolean();
            player = byName(name);
            if (player == null) {
                player = new Player();
                player.id = nextId++;
                player.name = name;
                player.password = password;
                players.add(player);
            }
            if (player.password.equals(password)) {
                player.level = level;
                player.male = male;
                out.writeInt(10);
                out.writeInt(player.id);
            } else {
                player = null;
                out.writeInt(40);
                out.writeInt(0);
            }
        } else {
            player = byId(in.readInt());
            if (type == 20) {
                int score = in.readInt(), losses = in.readInt(), medals = in.readInt();
                if (player != null) {
                    player.score = Math.max(player.score, score);
                    player.losses = losses;
                    player.medals = medals;
                }
                out.writeInt(player != null ? 20 : 40);
            } else if (type == 40) {
                int avatar = in.readInt();
                if (player != null) {
                    player.avatar = avatar;
                }
                out.writeInt(player != null ? 0 : 40);
            } else if ((type >= 80 && type <= 85) || type == 90 || type == 91) {
                int rows = Math.min(10, in.readInt());
                out.writeInt(player != null ? 0 : 40);
                writeList(out, type, player, player != null ? rows : 0);
            } else {
                throw new IOException("unknown request " + type);
            }
        }
        // trailer: series_id, avatars_id, protocol, version; then the client's avatar pack version
        in.readInt();
        in.readInt();
        in.readInt();
        in.readUTF();
        int packVersion = in.readInt();

        out.writeBoolean(player != null && player.avatar > 0);
        if (player != null && player.avatar > 0) {
            out.writeInt(player.avatar);
        }
        out.writeBoolean(packVersion != PACK_VERSION);
        if (packVersion != PACK_VERSION) {
            out.writeInt(PACK_VERSION);
            out.writeInt(TILE);
            out.writeInt(TILE);
            out.writeInt(COLUMNS * ROWS);
            out.writeInt(avatarPng.length);
            out.write(avatarPng);
        }
        out.writeBoolean(false);
        return bytes.toByteArray();
    }

    private void writeList(DataOutputStream out, int type, Player player, int rows) throws IOException
    {
        final boolean byMedals = type == 90 || type == 91;
        List<Player> order = new ArrayList<Player>(players);
        Collections.sort(order, new Comparator<Player>() {
            public int compare(Player a, Player b) {
                int c = byMedals ? Integer.bitCount(b.medals & 0xff) - Integer.bitCount(a.medals & 0xff) : 0;
                if (c == 0) {
                    c = b.score != a.score ? (b.score > a.score ? 1 : -1) : a.id - b.id;
                }
                return c;
            }
        });
        int first = 0;
        if (type == 80 || type == 81 || type == 83) {
            first = Math.max(0, Math.min(order.indexOf(player) - rows / 2, order.size() - rows));
        }
        int count = Math.max(0, Math.min(rows, order.size() - first));
        out.writeInt(first);
        out.writeInt(count);
        for (int i = first; i < first + count; i++) {
            Player p = order.get(i);
            out.writeInt(p.id);
            out.writeInt(p.avatar);
            out.writeUTF(p.name);
            out.writeInt(p.score);
            out.writeInt(p.losses);
            out.writeInt(p.medals);
        }
    }

    private Player byName(String name)
    {
        for (Player p : players) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    private Player byId(int id)
    {
        for (Player p : players) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }
}
