/*
 * Tests the remote client classes against a local HTTP server from StandInServer, started once for
 * the whole class. The first test posts a bank request containing Chinese text, expects its fields
 * echoed back intact with the connection count back at zero, then expects ConnectException from a
 * closed port. The second expects login result "0" only for the right encrypted password. The
 * third reads fields back from a message built by generateInfo.
 */
package com.dorsavik.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorsavik.stubs.StandInServer;
import com.dorsavik.util.ThreeDesTool;
import com.sun.net.httpserver.HttpServer;

public class RemoteTest {

	private static HttpServer server;
	private static String port;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 makes the JDK server bind any free port, so the actual port is read from its
		// bound address; the key, operator and password here must match those the login test
		// encrypts.
		server = StandInServer.start(0, "key", "000123", "secret");
		port = String.valueOf(server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void sendAndWaitPostsUtf8AndReleasesTheConnection() throws Exception {
		HttpLoanCommService service = new HttpLoanCommService(5000, 5000);
		String req = "<?xml version=\"1.0\" encoding=\"gb2312\" ?><HZBANKB2B><ebank><common><transCode>EB0001</transCode><transFlowNo>7</transFlowNo></common>"
				+ "<input><customerId>42</customerId><customerNameCN>示例企业</customerNameCN></input></ebank></HZBANKB2B>";
		String res = service.sendAndWait(req, "http://127.0.0.1:" + port + "/ihomev2/bankServlet");
		// The response text is passed as the failure message so a mismatch shows what came back;
		// the Chinese name matches only if it survives both the request and the reply.
		assertTrue(res, res.contains("<retCode>0</retCode><customerId>42</customerId><customerNameCN>示例企业</customerNameCN>"));
		assertEquals(0, service.getCurConnection());

		// Opening and at once closing a socket on port 0 yields a port that usually has no
		// listener, so the next call should be refused.
		int deadPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			deadPort = socket.getLocalPort();
		}
		try {
			service.sendAndWait(req, "http://127.0.0.1:" + deadPort + "/ihomev2/bankServlet");
			// Only a ConnectException passes; any other exception leaves the method and fails the
			// test.
			fail("no exception for a server that is not there");
		} catch (ConnectException expected) {
		}
	}

	@Test
	public void sendReqLogsInOnlyWithTheRightPassword() throws Exception {
		SendXmlUnitAction action = new SendXmlUnitAction();
		HttpDummyClient client = new HttpDummyClient();
		// Both sides encrypt with key "key" in ECB mode, which has no random element, so the same
		// password always gives the same ciphertext and the server can compare strings.
		String right = client.sendReq("127.0.0.1", port, "000123", ThreeDesTool.encodePwd("key", "secret"), "Oper", 5000);
		String wrong = client.sendReq("127.0.0.1", port, "000123", ThreeDesTool.encodePwd("key", "guess"), "Oper", 5000);
		assertEquals("0", action.getAuthResult(right, 0));
		assertEquals("1", action.getAuthResult(wrong, 0));
	}

	@Test
	public void generateInfoIsReadBackByGetAuthResult() {
		SendXmlUnitAction action = new SendXmlUnitAction();
		String info = action.generateInfo("000123", "a<b&c", "127.0.0.1", "Oper");
		// The special characters must come back unchanged, so generateInfo has to escape them and
		// getAuthResult has to unescape them.
		assertEquals("a<b&c", action.getAuthResult(info, 1));
		assertEquals("Oper", action.getAuthResult(info, 3));
		assertEquals("-1", action.getAuthResult("not xml", 0));
	}
}
