/*
 * Stand-in for RFP devices (DECT base stations), for running and testing the
 * OM Configurator without them. It answers the configuration protocol on UDP
 * port 64000 for each RFP named on the command line and also acts as the proxy
 * for wrapped packets. Not part of the program.
 *
 *   java stubs/rfp/RfpStandIn.java --rfp MAC [--rfp MAC...] [--bind ADDRESS]
 *        [--user U --password P] [--secret S]
 */
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class RfpStandIn {

    static final int PORT = 64000;
    static final Charset CHARSET = Charset.defaultCharset();
    static final SecureRandom RANDOM = new SecureRandom();

    /** one RFP: its MAC, its stored parameters, the last challenge and cookie it handed out */
    static class Rfp {
        byte[] mac;
        String macString;
        Map<String, String> params = new LinkedHashMap<>();
        String challenge = "";
        String resetKey = null;
    }

    static List<Rfp> rfps = new ArrayList<>();
    static String user = "";
    static String password = "";
    static String secret = "secret";
    static DatagramSocket socket;

    public static void main(String[] args) throws Exception {
        String bind = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--rfp": {
                    Rfp rfp = new Rfp();
                    rfp.mac = parseMac(args[i + 1]);
                    rfp.macString = macToString(rfp.mac, 0);
                    rfps.add(rfp);
                    break;
                }
                case "--bind": bind = args[i + 1]; break;
                case "--user": user = args[i + 1]; break;
                case "--password": password = args[i + 1]; break;
                case "--secret": secret = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(bind == null ? new InetSocketAddress(PORT) : new InetSocketAddress(InetAddress.getByName(bind), PORT));
        log("listening on " + socket.getLocalSocketAddress() + " for " + rfps.size() + " RFPs");

        byte[] buffer = new byte[2000];
        while (true) {
            DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
            socket.receive(dp);
            byte[] data = Arrays.copyOf(dp.getData(), dp.getLength());
            if (data.length < 13 || !crcOk(data) || (data[8] & 0x10) != 0)
                continue;
            if (data[8] == 0x08) {
                // proxy: handle the inner packet and wrap each answer
                byte[] inner = Arrays.copyOfRange(data, 9, data.length - 4);
                if (inner.length >= 13 && crcOk(inner))
                    handle(inner, dp.getSocketAddress(), true);
            } else {
                handle(data, dp.getSocketAddress(), false);
            }
        }
    }

    static void handle(byte[] req, SocketAddress sender, boolean proxied) throws Exception {
        int action = req[8] & 0xff;
        String payload = new String(req, 9, req.length - 13, CHARSET);
        Map<String, String> params = parseParams(payload);
        log("request " + action + " to " + macToString(req, 2) + (proxied ? " via proxy" : "") + " from " + sender
                + " " + params.keySet());
        for (Rfp rfp : rfps) {
            boolean scan = action == 5 && macToString(req, 2).equals("ff:ff:ff:ff:ff:ff");
            if (!scan && !Arrays.equals(rfp.mac, Arrays.copyOfRange(req, 2, 8)))
                continue;
            String answer = answer(rfp, action, params);
            if (answer != null)
                send(req, rfp, action | 0x10, answer, sender, proxied);
        }
    }

    /** the payload of the answer of the RFP, null for no answer */
    static String answer(Rfp rfp, int action, Map<String, String> params) throws Exception {
        switch (action) {
            case 5:
                return "";
            case 1: case 2: case 9:
                return newChallenge(rfp);
            case 3: case 4: case 0x0a: {
                String expected = md5(rfp.challenge + user + password, true);
                if (!user.equals(params.get("user")) || !expected.equals(params.get("auth"))) {
                    log(rfp.macString + ": wrong credentials");
                    return newChallenge(rfp);
                }
                if (action == 4)
                    return formatParams(rfp.params);
                rfp.params.clear();
                if (action == 3) {
                    rfp.params.putAll(params);
                    rfp.params.remove("user");
                    rfp.params.remove("auth");
                }
                log(rfp.macString + ": parameters now " + rfp.params);
                return "";
            }
            case 6: {
                String cookie = hex(randomBytes());
                rfp.resetKey = md5(cookie + secret, false);
                log(rfp.macString + ": cookie " + cookie + " reset key " + rfp.resetKey);
                return "cookie=" + cookie + "\0";
            }
            case 7:
                if (rfp.resetKey == null || !rfp.resetKey.equalsIgnoreCase(params.get("key"))) {
                    log(rfp.macString + ": wrong reset key, no answer");
                    return null;
                }
                rfp.params.clear();
                rfp.resetKey = null;
                log(rfp.macString + ": factory reset");
                return "";
            default:
                return null;
        }
    }

    static String newChallenge(Rfp rfp) {
        rfp.challenge = hex(randomBytes());
        return "version_mismatch=" + rfp.challenge + "\0";
    }

    static void send(byte[] req, Rfp rfp, int action, String payload, SocketAddress to, boolean proxied)
            throws Exception {
        byte[] packet = build(req[0], req[1], rfp.mac, action, payload.getBytes(CHARSET));
        if (proxied)
            packet = build(req[0], req[1], rfp.mac, 0x18, packet);
        socket.send(new DatagramPacket(packet, packet.length, to));
        log("answer " + action + " from " + rfp.macString + " to " + to + " " + parseParams(payload).keySet());
    }

    static byte[] build(byte ident0, byte ident1, byte[] mac, int action, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ident0);
        out.write(ident1);
        out.write(mac, 0, 6);
        out.write(action);
        out.write(payload, 0, payload.length);
        CRC32 crc = new CRC32();
        crc.update(out.toByteArray());
        long value = crc.getValue();
        for (int shift = 24; shift >= 0; shift -= 8)
            out.write((int) (value >> shift));
        return out.toByteArray();
    }

    static boolean crcOk(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length - 4);
        long stored = 0;
        for (int i = data.length - 4; i < data.length; i++)
            stored = (stored << 8) | (data[i] & 0xff);
        return stored == crc.getValue();
    }

    static Map<String, String> parseParams(String payload) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String p : payload.split("\0")) {
            int eq = p.indexOf('=');
            if (eq > 0)
                params.put(p.substring(0, eq), p.substring(eq + 1));
        }
        return params;
    }

    static String formatParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet())
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\0');
        return sb.toString();
    }

    /** MD5 as lower-case hex; withKey appends the 8 zero bytes the program's checksum uses */
    static String md5(String text, boolean withKey) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(text.getBytes(CHARSET));
        if (withKey)
            md.update(new byte[8]);
        return hex(md.digest());
    }

    static byte[] randomBytes() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static byte[] parseMac(String mac) {
        String[] parts = mac.split("[:-]");
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++)
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        return b;
    }

    static String macToString(byte[] b, int offset) {
        return String.format("%02x:%02x:%02x:%02x:%02x:%02x", b[offset], b[offset + 1], b[offset + 2],
                b[offset + 3], b[offset + 4], b[offset + 5]);
    }

    static void log(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
