/*
 * Builds and reads the small XML messages of a login check. generateInfo assembles an ssoauth root
 * with an input element holding operator, password, remote address and channel, then serializes it
 * through NodeToString. getAuthResult parses a reply and picks one text value by position,
 * returning -1 when parsing or reading fails.
 */
package com.dorsavik.remote;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SendXmlUnitAction {
	
	/**
	 * 生成发送报文
	 * @param login_oper 用户名
	 * @param login_passwd 密码
	 * @param remoteIp 远端IP
	 * @param TxChan 交互类型
	 * @return String
	 */
	public String generateInfo(String login_oper,String login_passwd,String remoteIp,String TxChan){
		
		// The result stays empty when the transformer cannot be configured, since those errors are
		// caught below and only printed.
		String ret = "";
		//创建文档
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document doc = null;
		doc = db.newDocument(); //返回一个新的空的DOM文档对象
		Element root = doc.createElement("ssoauth");
		doc.appendChild(root);
		
		Element input = doc.createElement("input");
		root.appendChild(input);
		
		Element oper = doc.createElement("login_oper");
		// setTextContent stores the raw value and the serializer escapes markup characters, so
		// values containing < or & still give well-formed XML.
		oper.setTextContent(login_oper);
		input.appendChild(oper);
		
		Element passwd = doc.createElement("login_passwd");
		passwd.setTextContent(login_passwd);
		input.appendChild(passwd);
		
		Element remoteip = doc.createElement("remoteIp");
		remoteip.setTextContent(remoteIp);
		input.appendChild(remoteip);	
		
		Element chan = doc.createElement("TxChan");
		chan.setTextContent(TxChan);
		input.appendChild(chan);

		try {
			ret = NodeToString(root);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * 把DOM对象转换成字符串
	 * @param node
	 * @return String
	 * @throws TransformerConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 */
	public String NodeToString(Node node) throws TransformerConfigurationException ,TransformerFactoryConfigurationError {
		
		   // A default identity transformer copies the node as it is into the writer. A
		   // TransformerException is rethrown unchecked, keeping only its message.
		   Transformer transformer = TransformerFactory.newInstance().newTransformer();
		   StringWriter sw = new StringWriter();
		   if(transformer != null)		       
		   try {
		                  transformer.transform (new DOMSource(node), new StreamResult(sw));  //输出为XML字符串
		   } catch(TransformerException te) {
			   throw new RuntimeException(te.getMessage());
		       }
		   return sw.toString();
    }	
	
	/**
	 * 解析返回的xml报文，获取返回的认证结果
	 * @param content   返回报文
	 * @param index 设置的返回节点
	 * @return String
	 */
	public String getAuthResult(String content,int index){
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		Document doc = null;
		String result=null;
		
		try{
			// 禁止加载外部实体
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setExpandEntityReferences(false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			// Parsing goes by position, not by tag names: the document's first child is taken as
			// the root and its first child as the response node. index counts every child of that
			// node, text nodes included, so whitespace between tags shifts it. Example: for
			// <a><b><c>7</c><d>0</d></b></a>, index 1 picks d and returns 0. A null content fails
			// here, before parsing, and is not turned into -1.
			InputStream inputstream = new ByteArrayInputStream(content.getBytes("utf-8"));
			// 解析报文
			doc = docBuilder.parse(inputstream);
			// 得到根元素
			Node sso = doc.getFirstChild();
			// 取得第一个子节点
			Node response = sso.getFirstChild();
			// 取得输出节点内部节点列表
			NodeList replist = response.getChildNodes();
			// 取得指定节点的值
			result=replist.item(index).getFirstChild().getNodeValue();
			
		} catch (ParserConfigurationException e) {
			// Each checked failure yields -1, the same value HttpSend keeps when no reply arrives.
			e.printStackTrace();
			result = "-1";
		} catch (SAXException e) {
			e.printStackTrace();
			result = "-1";
		} catch (IOException e) {
			e.printStackTrace();
			result = "-1";
		}
	
		return result;
		
	}
	
	

}
