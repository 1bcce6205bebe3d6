/*
 * Starts a real server on a free localhost port for each test, serves a temporary folder holding
 * a.txt ("hello") at /docs, and drives it with raw HTTP requests: file operations, PROPFIND
 * listings, lock scopes and depths, refused operations and the answers outside the share. Each
 * test checks status codes and, where it matters, the files on disk, and the server is stopped
 * after each test.
 */
package org.ixrato.frontend.webdav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;

import org.ixrato.frontend.webdav.servlet.WebDavServletController;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebDavServerTest {

	static final String EXCLUSIVE = "<?xml version=\"1.0\"?><D:lockinfo xmlns:D=\"DAV:\"><D:lockscope><D:exclusive/></D:lockscope>"
			+ "<D:locktype><D:write/></D:locktype><D:owner>test</D:owner></D:lockinfo>";
	/**
	 * The same request with the shared scope element in place of the exclusive one.
	 */
	static final String SHARED = EXCLUSIVE.replace("exclusive", "shared");

	static final HttpClient CLIENT = HttpClient.newHttpClient();

	@TempDir
	Path dir;
	WebDavServer server;
	WebDavServletController servlet;
	URI root;

	@BeforeEach
	void serve() throws Exception {
		// Five bytes, the 5 expected below as Content-Length and getcontentlength.
		Files.writeString(dir.resolve("a.txt"), "hello");
		server = WebDavServer.create();
		server.bind("localhost", 0); // any free port
		server.start();
		servlet = server.createWebDavServlet(dir, "/docs");
		servlet.start();
		// Ends in "/docs/", so resolve("a.txt") stays inside the share while resolve("/") goes to
		// the server's root.
		root = servlet.getServletRootUri();
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	/**
	 * A null body sends none; headers come as name, value pairs.
	 */
	static HttpResponse<String> send(String method, URI uri, String body, String... headers) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(uri).method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(body));
		if (headers.length > 0) {
			request.headers(headers);
		}
		return CLIENT.send(request.build(), BodyHandlers.ofString());
	}

	HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
		return send(method, root.resolve(path), body, headers);
	}

	@Test
	void stopsListeningAndShutsItsExecutorDown() throws Exception {
		assertEquals(200, send("GET", "a.txt", null).statusCode());
		server.stop();
		assertThrows(ConnectException.class, () -> send("GET", "a.txt", null));
		// a shut down executor takes no threads for a new start
		assertThrows(Exception.class, server::start);
	}

	@Test
	void servesTheDirectory() throws Exception {
		HttpResponse<String> get = send("GET", "a.txt", null);
		assertEquals("hello", get.body());
		assertEquals("text/plain", get.headers().firstValue("Content-Type").orElseThrow());
		assertTrue(get.headers().firstValue("Last-Modified").isPresent());
		assertEquals("5", send("HEAD", "a.txt", null).headers().firstValue("Content-Length").orElseThrow());

		// 201 when PUT creates the file, 204 when it replaces it.
		assertEquals(201, send("PUT", "b.txt", "new").statusCode());
		assertEquals(204, send("PUT", "b.txt", "changed").statusCode());
		assertEquals("changed", Files.readString(dir.resolve("b.txt")));

		assertEquals(201, send("MKCOL", "folder", null).statusCode());
		// COPY and MOVE into a new file of an existing folder both answer 201.
		assertEquals(201, send("COPY", "a.txt", null, "Destination", root.resolve("folder/c.txt").toString()).statusCode());
		assertEquals(201, send("MOVE", "b.txt", null, "Destination", root.resolve("folder/b.txt").toString()).statusCode());
		assertEquals("hello", Files.readString(dir.resolve("folder/c.txt")));
		assertEquals("changed", Files.readString(dir.resolve("folder/b.txt")));
		assertFalse(Files.exists(dir.resolve("b.txt")));

		HttpResponse<String> file = send("PROPFIND", "a.txt", null, "Depth", "0");
		assertEquals(207, file.statusCode());
		assertTrue(file.body().contains("<D:getcontentlength>5</D:getcontentlength>"), file.body());
		// An empty resourcetype marks a file; a folder would hold a collection element.
		assertTrue(file.body().contains("<D:resourcetype/>"), file.body());
		for (String property : new String[] {"getlastmodified", "creationdate", "displayname", "lockdiscovery", "supportedlock"}) {
			assertTrue(file.body().contains("<D:" + property), property);
		}
		// Depth 1 lists the members; the folder's href ends in a slash, the file's does not.
		String members = send("PROPFIND", "", null, "Depth", "1").body();
		assertTrue(members.contains("<D:href>" + root.resolve("folder/") + "</D:href>"), members);
		assertTrue(members.contains("<D:href>" + root.resolve("a.txt") + "</D:href>"), members);
		assertFalse(send("PROPFIND", "", null, "Depth", "0").body().contains("a.txt"));

		// Deleting the folder also removes c.txt and b.txt inside it, so the directory ends empty.
		assertEquals(204, send("DELETE", "folder", null).statusCode());
		assertEquals(204, send("DELETE", "a.txt", null).statusCode());
		try (var left = Files.list(dir)) {
			assertEquals(0, left.count());
		}

		servlet.stop();
		// Once the servlet's context is stopped its path is no longer served, hence 404.
		assertEquals(404, send("PROPFIND", "", null, "Depth", "0").statusCode());
	}

	@Test
	void locksExclusiveAndShared() throws Exception {
		HttpResponse<String> lock = send("LOCK", "a.txt", EXCLUSIVE);
		assertEquals(200, lock.statusCode());
		// The header value as sent back is wrapped in parentheses below to form an If header.
		String token = lock.headers().firstValue("Lock-Token").orElseThrow();
		// An exclusive lock refuses any second lock, exclusive or shared.
		assertEquals(423, send("LOCK", "a.txt", EXCLUSIVE).statusCode());
		assertEquals(423, send("LOCK", "a.txt", SHARED).statusCode());

		// Without the token, changes to the locked file fail with 423 and leave it unchanged.
		assertEquals(423, send("PUT", "a.txt", "changed").statusCode());
		assertEquals(423, send("DELETE", "a.txt", null).statusCode());
		assertEquals("hello", Files.readString(dir.resolve("a.txt")));
		assertEquals(204, send("PUT", "a.txt", "changed", "If", "(" + token + ")").statusCode());
		assertEquals("changed", Files.readString(dir.resolve("a.txt")));
		assertEquals(204, send("UNLOCK", "a.txt", null, "Lock-Token", token).statusCode());
		assertEquals(204, send("PUT", "a.txt", "again").statusCode());

		// Shared locks stack, but an exclusive one is refused while they stand.
		assertEquals(200, send("LOCK", "a.txt", SHARED).statusCode());
		assertEquals(200, send("LOCK", "a.txt", SHARED).statusCode());
		assertEquals(423, send("LOCK", "a.txt", EXCLUSIVE).statusCode());
	}

	@Test
	void locksCoverTheirDepth() throws Exception {
		Files.createDirectories(dir.resolve("folder/sub"));
		// A deep exclusive lock on folder covers folder/sub and everything below it.
		String token = send("LOCK", "folder", EXCLUSIVE, "Depth", "infinity").headers().firstValue("Lock-Token").orElseThrow();
		// an ancestor's deep lock covers a new member, and a descendant's lock refuses a deep one
		assertEquals(423, send("PUT", "folder/sub/new.txt", "new").statusCode());
		// Even a shared lock is refused under an exclusive ancestor.
		assertEquals(423, send("LOCK", "folder/sub", SHARED).statusCode());
		// A deep lock on the root is refused because folder below it is locked; at depth 0 only
		// the root itself is checked and the lock is granted.
		assertEquals(423, send("LOCK", "", EXCLUSIVE, "Depth", "infinity").statusCode());
		assertEquals(200, send("LOCK", "", EXCLUSIVE, "Depth", "0").statusCode());
		assertEquals(201, send("PUT", "folder/sub/new.txt", "new", "If", "(" + token + ")").statusCode());
		// The folder's lock does not cover a.txt, so UNLOCK there with its token answers 409.
		assertEquals(409, send("UNLOCK", "a.txt", null, "Lock-Token", token).statusCode());
		// an expired lock is dropped
		assertEquals(200, send("LOCK", "a.txt", EXCLUSIVE, "Timeout", "Second-1").statusCode());
		// Waits past the one-second timeout, so the next LOCK, which first drops expired locks,
		// finds none in its way.
		Thread.sleep(1500);
		assertEquals(200, send("LOCK", "a.txt", EXCLUSIVE).statusCode());
	}

	@Test
	void refusesWhatTheProtocolRefuses() throws Exception {
		Files.writeString(dir.resolve("b.txt"), "b");
		// Overwrite F with an existing destination answers 412 for both COPY and MOVE, and b.txt
		// keeps its content.
		assertEquals(412, send("COPY", "a.txt", null, "Destination", root.resolve("b.txt").toString(), "Overwrite", "F").statusCode());
		assertEquals(412, send("MOVE", "a.txt", null, "Destination", root.resolve("b.txt").toString(), "Overwrite", "F").statusCode());
		assertEquals("b", Files.readString(dir.resolve("b.txt")));
		// Without the header MOVE replaces b.txt, answering 204 since the destination existed.
		assertEquals(204, send("MOVE", "a.txt", null, "Destination", root.resolve("b.txt").toString()).statusCode());
		assertEquals("hello", Files.readString(dir.resolve("b.txt")));
		// A missing parent folder is a conflict for PUT and MKCOL alike.
		assertEquals(409, send("PUT", "missing/c.txt", "c").statusCode());
		assertEquals(409, send("MKCOL", "missing/folder", null).statusCode());
		// Reading or deleting a missing file answers 404.
		assertEquals(404, send("GET", "missing.txt", null).statusCode());
		assertEquals(404, send("DELETE", "missing.txt", null).statusCode());
	}

	@Test
	void theCatchAllDescribesTheParentsOfAShare() throws Exception {
		// root.resolve("/") is the server's root, outside /docs.
		HttpResponse<String> options = send("OPTIONS", root.resolve("/"), null);
		assertEquals(200, options.statusCode());
		// The DAV header there announces class 2.
		assertTrue(options.headers().firstValue("DAV").orElseThrow().contains("2"));
		HttpResponse<String> propfind = send("PROPFIND", root.resolve("/"), null, "Depth", "0");
		assertEquals(207, propfind.statusCode());
		assertTrue(propfind.body().contains("<d:collection/>"), propfind.body());
		// A path that no share serves answers 404, as does GET on the server root.
		assertEquals(404, send("PROPFIND", root.resolve("/other/"), null).statusCode());
		assertEquals(404, send("GET", root.resolve("/"), null).statusCode());
	}

}
