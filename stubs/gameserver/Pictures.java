/*
 * Plain stand-in for the game's server, for runs and tests here; not the real server.
 * The web pictures the app fetches: the share pictures (common/AppProperties, teenpatti.web.host and
 * teenpatti.web.port, by default the lobby's address) and the ad pictures its ad lines name (AdRotator#,
 * AceAdd#). They are answered on the lobby port, one HTTP GET a connection. Each is a plain placeholder made
 * here, a PNG of one colour with a darker border; no art.
 */
package gameserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

final class Pictures {
    private Pictures() { }

    /** The pictures there are, by path: width, height, colour (RGB). */
    static final Map<String, int[]> ALL = Map.of(
            "/share/refer.png", new int[] {600, 315, 0x2E7D32},
            "/share/invite_table.png", new int[] {600, 315, 0x1565C0},
            "/share/private_table.png", new int[] {600, 315, 0x6A1B9A},
            "/share/leaderboard.png", new int[] {600, 315, 0xF9A825},
            "/share/levelup.png", new int[] {600, 315, 0xC62828},
            "/ads/rotator.png", new int[] {480, 160, 0x00838F},
            "/ads/interstitial.png", new int[] {800, 480, 0x4E342E});

    /** Answers the HTTP request whose first line is 'request' (its headers are read and dropped). */
    static void serve(String request, BufferedReader in, OutputStream out) throws IOException {
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) { }
        String[] parts = request.split(" ");
        int[] picture = parts.length > 1 ? ALL.get(parts[1]) : null;
        if (GameServer.log) System.out.println("web C> " + request + (picture == null ? " (none)" : ""));
        byte[] body = picture == null ? new byte[0] : png(picture[0], picture[1], picture[2]);
        String head = (picture == null ? "HTTP/1.0 404 Not Found\r\n" : "HTTP/1.0 200 OK\r\nContent-Type: image/png\r\n")
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb).darker());
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(rgb));
        int border = Math.max(2, Math.min(width, height) / 20);
        g.fillRect(border, border, width - 2 * border, height - 2 * border);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
