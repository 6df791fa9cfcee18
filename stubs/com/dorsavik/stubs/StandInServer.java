/*
 * 替身服务器(stand-in): 银行B2B servlet与登录认证服务器在此处无法取得, 本类用JDK自带的
 * com.sun.net.httpserver代替两者, 供测试及手工运行使用, 并非真实服务器。
 *   POST /ihomev2/bankServlet  回显请求中的transCode、transFlowNo、customerId、customerNameCN
 *   POST /ssoauth              操作员与密码(ThreeDesTool.encodePwd)相符时返回result 0, 否则1
 * 用法: StandInServer PORT DES_KEY OPERATOR PASSWORD
 */
package com.dorsavik.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.dorsavik.util.ThreeDesTool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	/**
	 * 启动替身服务器, port为0时取空闲端口
	 */
	public static HttpServer start(int port, final String desKey, final String oper, final String passwd) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ihomev2/bankServlet", ex -> {
			String common = "", output = "<retCode>1</retCode>";
			try {
				Document doc = parse(ex);
				common = element(doc, "transCode") + element(doc, "transFlowNo");
				output = "<retCode>0</retCode>" + element(doc, "customerId") + element(doc, "customerNameCN");
			} catch (Exception e) {
				common = "";
			}
			reply(ex, "<HZBANKB2B><ebank><common>" + common + "</common><output>" + output + "</output></ebank></HZBANKB2B>");
		});
		server.createContext("/ssoauth", ex -> {
			String result = "1";
			try {
				Document doc = parse(ex);
				if (oper.equals(text(doc, "login_oper"))
						&& ThreeDesTool.encodePwd(desKey, passwd).equals(text(doc, "login_passwd"))) {
					result = "0";
				}
			} catch (Exception e) {
				// 无法解析的请求, result仍为1
			}
			reply(ex, "<ssoauth><response><result>" + result + "</result></response></ssoauth>");
		});
		server.start();
		return server;
	}

	/**
	 * 读取表单字段reqMsg(UTF-8)并解析为XML
	 */
	private static Document parse(HttpExchange ex) throws Exception {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		for (String pair : body.toString("UTF-8").split("&")) {
			if (pair.startsWith("reqMsg=")) {
				String reqMsg = URLDecoder.decode(pair.substring(7), "UTF-8");
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(reqMsg)));
			}
		}
		throw new Exception("reqMsg missing");
	}

	private static String text(Document doc, String name) {
		return doc.getElementsByTagName(name).item(0).getTextContent();
	}

	private static String element(Document doc, String name) {
		String value = text(doc, name).replace("&", "&amp;").replace("<", "&lt;");
		return "<" + name + ">" + value + "</" + name + ">";
	}

	private static void reply(HttpExchange ex, String xml) throws IOException {
		byte[] bytes = xml.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("StandInServer listening on 127.0.0.1:" + server.getAddress().getPort());
	}
}
