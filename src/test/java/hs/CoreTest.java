/*
 * Starts hs once through core.main on a temporary tree holding docs/deep and docs/a.txt, using a
 * free port and capturing stdout. Each test then talks to the running server over HTTP, as a
 * browser or curl would. All tests share this one server and folder, so the PUT test sets the root
 * back before it ends.
 */
package hs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Starts hs through its main on a temporary folder, and uses it as a browser or curl would.
class CoreTest {
    static Path folder;
    static int port;
    static String log;

    @BeforeAll
    static void start() throws Exception {
        // Creates the temp dir plus docs/deep, then steps up two parents to return the temp dir
        // itself.
        folder = Files.createDirectories(Files.createTempDirectory("hs").resolve("docs/deep")).getParent().getParent();
        Files.writeString(folder.resolve("docs/a.txt"), "A");
        // Binding port 0 lets the system choose an unused port. The socket is closed right away so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before log is read.
        System.setOut(new PrintStream(captured, true));
        try {
            core.main(new String[] {"-d", folder.toString(), "-p", "" + port});
        } finally {
            System.setOut(out);
        }
        log = captured.toString();
    }

    /**
     * Sets a Content-Type header on every request, even one with no body.
     */
    static HttpResponse<String> send(String method, String path, HttpRequest.BodyPublisher body, String type) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, body).header("Content-Type", type).build();
        return HttpClient.newHttpClient().send(request, BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, BodyPublishers.noBody(), "text/plain");
    }

    @Test
    void startLogsItsAddressAndServesTheFolder() throws Exception {
        String address = Clojure.var("hs.utils", "get-host-address").invoke() + ":" + port;
        // Expects the address line to be printed just before the :init message from hs.env.
        assertTrue(log.contains("Starting on: " + address + "\nhs started successfully"), log);
        // a.txt lives under docs, so the root page lists only the docs folder.
        assertTrue(get("/").body().startsWith("<h1>Dir: /</h1>\n<ul>\n<li><a href=\"/?dir=/docs\">docs/</a></li>\n</ul>"));
    }

    @Test
    void folderPageListsItsEntriesAfterTheParent() throws Exception {
        // The parent of "/docs" is "", which counts as the root, so its link is "/".
        assertTrue(get("/?dir=/docs").body().contains("<li><a href=\"/\">../</a></li>\n"
                + "<li><a href=\"/?dir=/docs/deep\">deep/</a></li>\n<li><a href=\"/static/docs/a.txt\">a.txt</a></li>\n</ul>"));
    }

    @Test
    void fileLinkDownloadsItsBytesAndWhatIsMissingIsNotFound() throws Exception {
        assertEquals("A", get("/static/docs/a.txt").body());
        // A missing file under /static gets a 404 from the files route. A path no route matches
        // falls through to the catch-all, which answers "Not Found".
        assertEquals(404, get("/static/docs/none.txt").statusCode());
        assertEquals("Not Found", get("/nowhere").body());
    }

    @Test
    void uploadLandsInTheFolderShown() throws Exception {
        // A minimal multipart body with boundary b and one file field; the dir query parameter
        // picks the target folder.
        String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"up.txt\"\r\n\r\nU\r\n--b--\r\n";
        String page = send("POST", "/?dir=/docs/deep", BodyPublishers.ofString(body), "multipart/form-data; boundary=b").body();
        assertEquals("U", Files.readString(folder.resolve("docs/deep/up.txt")));
        assertTrue(page.contains("<h1>Dir: /docs/deep</h1>") && page.contains("<a href=\"/static/docs/deep/up.txt\">up.txt</a>"), page);
        // The "<" in the file name has to come back HTML-escaped in the link text.
        page = send("POST", "/?dir=/docs/deep", BodyPublishers.ofString(body.replace("up.txt", "1<2.txt")), "multipart/form-data; boundary=b").body();
        assertTrue(page.contains(">1&lt;2.txt</a>"), page);
    }

    @Test
    void putPointsPagesAndDownloadsAtAnotherFolder() throws Exception {
        // The space in the folder name tests that url-decode turns %20 back into a space.
        Path other = Files.writeString(Files.createTempDirectory("other dir").resolve("o.txt"), "O").getParent();
        try {
            assertEquals("ok", send("PUT", other.toString().replace(" ", "%20"), BodyPublishers.noBody(), "text/plain").body());
            assertTrue(get("/").body().contains("<a href=\"/static/o.txt\">o.txt</a>"));
            assertEquals("O", get("/static/o.txt").body());
            // The restart rebuilds the files route on the new root, so the old folder's files are
            // gone.
            assertEquals(404, get("/static/docs/a.txt").statusCode());
        } finally {
            // Puts the original root back for the other tests, even when an assertion fails.
            send("PUT", folder.toString(), BodyPublishers.noBody(), "text/plain");
        }
    }
}
