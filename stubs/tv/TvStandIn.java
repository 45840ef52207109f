// TV stand-in for tests and manual runs (plain JDK 17, loopback only): answers SSDP M-SEARCH on
// 127.0.0.1:1900, plays a Roku media receiver (ECP) on 127.0.0.1:8060, serves two DIAL device
// descriptions on 127.0.0.1:8008 (VIZIO) and 127.0.0.2:8008 (Acme), and plays the TV's remote API
// over TLS on 127.0.0.1:7345 (pairing with the PIN it prints, then key commands and app launches
// for the tokens it issued; a client that pins another key stops at the handshake). Every event is
// printed as one line and also appended to `log`; media it fetched is recorded in `fetches`. Run alone with `java stubs/tv/TvStandIn.java`.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class TvStandIn {
    public record Fetch(String url, int status, String contentType, byte[] body) {
    }

    public final List<String> log = new CopyOnWriteArrayList<>();
    public final List<Fetch> fetches = new CopyOnWriteArrayList<>();

    private static final String DIAL_ST = "urn:dial-multiscreen-org:device:dial:1";
    private static final String SERVER = "Linux/5.10 UPnP/1.0 TvStandIn/1.0";

    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "TvStandIn");
        thread.setDaemon(true);
        return thread;
    });
    private DatagramSocket ssdp;
    private DatagramSocket ssdpSecond;
    private HttpServer roku;
    private HttpServer vizio;
    private HttpServer acme;
    private ServerSocket tls;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Set<String> authTokens = ConcurrentHashMap.newKeySet();
    private Integer pairingToken;
    /** The PIN the TV shows for the pairing under way. */
    public volatile String pin;
    /** The public-key pin of this stand-in's TLS key, in the form the app pins. */
    public String keyPin;

    public static void main(String[] args) throws Exception {
        start();
        new CountDownLatch(1).await();
    }

    public static TvStandIn start() throws Exception {
        TvStandIn tv = new TvStandIn();
        try {
            tv.startAll();
        } catch (Exception e) {
            tv.stop();
            throw e;
        }
        return tv;
    }

    private void startAll() throws Exception {
        InetAddress first = InetAddress.getByName("127.0.0.1");
        InetAddress second = InetAddress.getByName("127.0.0.2");

        ssdp = new DatagramSocket(null);
        ssdp.setReuseAddress(true);
        ssdp.bind(new InetSocketAddress(first, 1900));
        ssdpSecond = new DatagramSocket(new InetSocketAddress(second, 0));
        workers.execute(this::answerSsdp);

        roku = http(first, 8060);
        roku.createContext("/", this::handleRoku);
        vizio = http(first, 8008);
        vizio.createContext("/", ex -> handleDial(ex, "127.0.0.1", "VIZIO", "Den TV", "M50-E1"));
        acme = http(second, 8008);
        acme.createContext("/", ex -> handleDial(ex, "127.0.0.2", "Acme", "Acme Box", "AB-1"));
        roku.start();
        vizio.start();
        acme.start();

        tls = tlsContext().getServerSocketFactory().createServerSocket();
        tls.setReuseAddress(true);
        tls.bind(new InetSocketAddress(first, 7345));
        workers.execute(this::acceptTls);
        event("TV stand-in ready: SSDP 127.0.0.1:1900, ECP http://127.0.0.1:8060, "
                + "DIAL http://127.0.0.1:8008 and http://127.0.0.2:8008, TLS 127.0.0.1:7345");
    }

    public void stop() {
        if (ssdp != null) ssdp.close();
        if (ssdpSecond != null) ssdpSecond.close();
        for (HttpServer server : new HttpServer[] {roku, vizio, acme}) {
            if (server != null) server.stop(0);
        }
        try {
            if (tls != null) tls.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    private void event(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- SSDP ----

    private void answerSsdp() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!message.startsWith("M-SEARCH")) continue;
                String st = "";
                for (String line : message.split("\r?\n")) {
                    if (line.regionMatches(true, 0, "ST:", 0, 3)) st = line.substring(3).trim();
                }
                SocketAddress from = packet.getSocketAddress();
                event("SSDP M-SEARCH from " + from + " ST=" + st);
                boolean all = st.equals("ssdp:all");
                if (all || st.equals("roku:ecp")) {
                    reply(ssdp, from, "http://127.0.0.1:8060/", "roku:ecp", "uuid:roku:ecp:STANDIN0001");
                }
                if (all || st.equals(DIAL_ST)) {
                    reply(ssdp, from, "http://127.0.0.1:8008/ssdp/device-desc.xml", DIAL_ST,
                            "uuid:vizio-standin-0001::" + DIAL_ST);
                    reply(ssdpSecond, from, "http://127.0.0.2:8008/ssdp/device-desc.xml", DIAL_ST,
                            "uuid:acme-standin-0001::" + DIAL_ST);
                }
            } catch (IOException e) {
                if (!ssdp.isClosed()) event("SSDP error: " + e);
            }
        }
    }

    private void reply(DatagramSocket socket, SocketAddress to, String location, String st, String usn)
            throws IOException {
        byte[] bytes = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                + "\r\nSERVER: " + SERVER + "\r\nST: " + st + "\r\nUSN: " + usn + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bytes, bytes.length, to));
        event("SSDP reply from " + socket.getLocalAddress().getHostAddress() + " to " + to + ": " + location);
    }

    // ---- HTTP: Roku ECP media receiver and DIAL descriptions ----

    private HttpServer http(InetAddress address, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.setExecutor(workers);
        return server;
    }

    private void handleRoku(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        event("8060 " + method + " " + ex.getRequestURI());
        if (method.equals("GET") && path.equals("/")) {
            send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                    + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                    + "<deviceType>urn:roku-com:device:player:1-0</deviceType>"
                    + "<friendlyName>Living Room TV</friendlyName><manufacturer>Roku</manufacturer>"
                    + "<modelName>3930X</modelName><modelNumber>3930X</modelNumber>"
                    + "<serialNumber>STANDIN0001</serialNumber><UDN>uuid:roku:ecp:STANDIN0001</UDN>"
                    + "</device></root>");
        } else if (method.equals("GET") && path.equals("/query/device-info")) {
            send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<device-info>"
                    + "<udn>uuid:roku:ecp:STANDIN0001</udn><serial-number>STANDIN0001</serial-number>"
                    + "<vendor-name>Roku</vendor-name><model-name>3930X</model-name>"
                    + "<friendly-device-name>Living Room TV</friendly-device-name></device-info>");
        } else if (method.equals("POST") && path.equals("/input/15985")) {
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String kind = switch (String.valueOf(query.get("t"))) {
                case "p" -> "image";
                case "v" -> "video";
                case "a" -> "audio";
                default -> "unknown";
            };
            event("8060 input " + kind + " " + query);
            if (query.get("u") != null) fetch(query.get("u"));
            send(ex, 200, "text/plain", "");
        } else if (method.equals("POST") && path.startsWith("/keypress/")) {
            // The key name is only logged and answered with 200; nothing here changes playback or
            // navigation the way a real Roku does.
            event("8060 keypress " + path.substring("/keypress/".length()));
            send(ex, 200, "text/plain", "");
        } else {
            // Every other ECP path gets a 404, whereas a real Roku also answers requests such as
            // /query/apps and /launch/{id}.
            send(ex, 404, "text/plain", "");
        }
    }

    private void handleDial(HttpExchange ex, String ip, String manufacturer, String name, String model)
            throws IOException {
        event("8008@" + ip + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
        if (!ex.getRequestURI().getPath().equals("/ssdp/device-desc.xml")) {
            send(ex, 404, "text/plain", "");
            return;
        }
        // The description goes out without the Application-URL response header that a DIAL device
        // adds to this reply to point clients at its application service.
        send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType>"
                + "<friendlyName>" + name + "</friendlyName><manufacturer>" + manufacturer + "</manufacturer>"
                + "<modelName>" + model + "</modelName><UDN>uuid:" + manufacturer.toLowerCase()
                + "-standin-0001</UDN></device></root>");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Fetches the media URL the app sent, as the TV would; only loopback hosts are contacted. */
    private void fetch(String url) {
        try {
            if (!InetAddress.getByName(URI.create(url).getHost()).isLoopbackAddress()) {
                event("8060 not fetched (host is not a loopback address): " + url);
                fetches.add(new Fetch(url, -1, null, new byte[0]));
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String type = connection.getContentType();
            byte[] body = in == null ? new byte[0] : in.readAllBytes();
            connection.disconnect();
            fetches.add(new Fetch(url, status, type, body));
            event("8060 fetched " + url + " status=" + status + " type=" + type + " bytes=" + body.length);
        } catch (Exception e) {
            fetches.add(new Fetch(url, -1, null, new byte[0]));
            event("8060 fetch failed " + url + ": " + e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- The remote API over TLS on 7345 ----

    /**
     * A self-signed key made now with the running JDK's keytool; keyPin gets its public-key pin in the
     * "sha256/" form that the app pins.
     */
    private SSLContext tlsContext() throws Exception {
        Path dir = Files.createTempDirectory("tvstandin");
        Path store = dir.resolve("key.p12");
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=standin", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", "standin", "-keypass", "standin")
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keyStore.load(in, "standin".toCharArray());
            }
            byte[] key = keyStore.getCertificate("standin").getPublicKey().getEncoded();
            keyPin = "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(key));
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } finally {
            Files.deleteIfExists(store);
            Files.deleteIfExists(dir);
        }
    }

    private void acceptTls() {
        while (!tls.isClosed()) {
            try {
                Socket socket = tls.accept();
                workers.execute(() -> handleTls((SSLSocket) socket));
            } catch (IOException e) {
                if (!tls.isClosed()) event("7345 accept error: " + e);
            }
        }
    }

    private void handleTls(SSLSocket socket) {
        try (socket) {
            event("7345 connection from " + socket.getRemoteSocketAddress());
            socket.setSoTimeout(5000);
            try {
                socket.startHandshake();
            } catch (IOException e) {
                event("7345 handshake failed: " + e);
                return;
            }
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                event("7345 handshake done, no request");
                return;
            }
            int length = 0;
            String auth = null;
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                if (header.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
                if (header.regionMatches(true, 0, "Auth:", 0, 5)) auth = header.substring(5).trim();
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            event("7345 request " + requestLine + " body=" + body);
            String path = requestLine.split(" ")[1];
            int status = 200;
            String reply;
            synchronized (this) {
                if (path.equals("/pairing/start")) {
                    pairingToken = 100000 + RANDOM.nextInt(900000);
                    pin = String.format("%04d", RANDOM.nextInt(10000));
                    event("7345 pairing started, PIN on screen " + pin);
                    reply = "{" + status("SUCCESS", "Success") + ",\"ITEM\":{\"PAIRING_REQ_TOKEN\":" + pairingToken + ",\"CHALLENGE_TYPE\":1}}";
                } else if (path.equals("/pairing/pair")) {
                    if (pairingToken == null || !String.valueOf(pairingToken).equals(field(body, "PAIRING_REQ_TOKEN"))) {
                        event("7345 pairing: unknown request token");
                        reply = "{" + status("INVALID_PARAMETER", "Invalid parameter") + "}";
                    } else if (!pin.equals(field(body, "RESPONSE_VALUE"))) {
                        event("7345 pairing: wrong PIN");
                        reply = "{" + status("PAIRING_DENIED", "Pairing request denied") + "}";
                    } else {
                        String token = "Z" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
                        authTokens.add(token);
                        pairingToken = null;
                        event("7345 paired " + field(body, "DEVICE_ID") + ", token " + token);
                        reply = "{" + status("SUCCESS", "Success") + ",\"ITEM\":{\"AUTH_TOKEN\":\"" + token + "\"}}";
                    }
                } else if (auth == null || !authTokens.contains(auth)) {
                    event("7345 refused " + path + ": unknown auth token");
                    status = 403;
                    reply = "{" + status("INVALID_AUTH_TOKEN", "Invalid auth token") + "}";
                } else {
                    if (path.startsWith("/key_command")) {
                        event("7345 key " + field(body, "CODESET") + "/" + field(body, "CODE") + " " + field(body, "ACTION"));
                    } else {
                        event("7345 launch " + field(body, "NAME_SPACE") + "/" + field(body, "APP_ID"));
                    }
                    reply = "{" + status("SUCCESS", "Success") + "}";
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            socket.getOutputStream().write((
                    "HTTP/1.1 " + status + (status == 200 ? " OK" : " Forbidden") + "\r\nContent-Type: application/json\r\n"
                            + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().write(bytes);
        } catch (IOException | RuntimeException e) {
            event("7345 error: " + e);
        }
    }

    /** The reply's STATUS member. */
    private static String status(String result, String detail) {
        return "\"STATUS\":{\"RESULT\":\"" + result + "\",\"DETAIL\":\"" + detail + "\"}";
    }

    /** A JSON member's value as written, without quotes: a string, number or null. */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|[^,}\\s]+)").matcher(json);
        if (!matcher.find()) return null;
        return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }
}
