/*
 * Posts a message as the form field reqMsg to a URL and returns the reply body as a string. It
 * uses a pooled Commons HttpClient connection manager that the constructor builds once. Each
 * sendMessage call wraps that shared pool in a new client and releases its connection when done,
 * while a lock-guarded counter tracks the sends in flight. sendAndWait only adds printing of the
 * failure message before rethrowing.
 */
package com.dorsavik.remote;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class HttpLoanCommService {
	
	/**
	 * HttpConnection管理
	 */
	private HttpConnectionManager connectionManager;
	/**
	 * The pool reads this only when a constructor builds it, so calling setMaxConnection
	 * afterwards leaves the pool's total limit unchanged.
	 */
	private int maxConnection=10;//最大连接数,默认是10
	/**
	 * 当前连接数, 初始化为0
	 */
	public  int curConnection=0; 
	
	/**
	 * 创建Http连接池
	 */
	private void createHttpConnection(){
		connectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = new HttpConnectionManagerParams();
		// Both timeouts are in milliseconds: 30 * 1000 gives 30 seconds to connect and 30 seconds
		// of waiting on the socket for data.
		params.setConnectionTimeout(30 * 1000);
		params.setSoTimeout(30 * 1000);
		// The per-host cap is fixed at 10 while the total cap follows maxConnection, so with a
		// single host the lower of the two applies.
		params.setDefaultMaxConnectionsPerHost(10);
		params.setMaxTotalConnections(maxConnection);
		connectionManager.setParams(params);
	}

	/**
	 * 创建Http连接池
	 */
	private void createHttpConnection(int conTN,int sotN){
		connectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = new HttpConnectionManagerParams();
		// conTN is the connect timeout and sotN the socket read timeout, both in milliseconds.
		params.setConnectionTimeout(conTN);
		params.setSoTimeout(sotN);
		params.setDefaultMaxConnectionsPerHost(10);
		params.setMaxTotalConnections(maxConnection);
		connectionManager.setParams(params);
	}	
	
	/**
	 * createHttpConnection
	 */
	public HttpLoanCommService(){
		createHttpConnection();
	}
	
	/**
	 * createHttpConnection
	 */
	public HttpLoanCommService(int conTN,int sotN){
		createHttpConnection(conTN,sotN);
	}
	
	/**
	 * sendAndWait
	 */
	public String sendAndWait(String msgCxt,String postURL) throws Exception{
		// Failures are printed and passed on to the caller.
		String resMsg="";
		try{
			// The arguments are swapped here: sendAndWait takes the message first, while
			// sendMessage takes the URL first.
			resMsg=sendMessage(postURL, msgCxt);
		}catch(Exception he){
			System.out.println(he.getMessage());
			throw he;
		}
		return resMsg;
	}
	
	
	/**
	 * 发送消息
	 * @param postUrl  http转发地址
	 * @param msgContext   消息内容
	 * @return 返回xml报文
	 * @throws Exception 
	 */
	public String sendMessage(String postUrl,String msgContext)  throws Exception{
		// Each call makes its own client, but every one of them draws on the single pooled
		// connection manager built in the constructor.
		HttpClient httpClient = new HttpClient(connectionManager);
		UTF8PostMethod method = new UTF8PostMethod(postUrl);			
		int resCode = 0;
		String resXml = "";
		synchronized(this){
			// The counter is raised under the instance lock and lowered in the finally block, so
			// curConnection counts sends still in progress even when one throws.
			curConnection++;
		}
		try{	
			method.addParameter("reqMsg", msgContext);
			resCode = httpClient.executeMethod(method);
			resXml = method.getResponseBodyAsString();						
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			synchronized(this){			
				curConnection--;
			}
			try{
				// Returns the connection to the shared pool whether or not the request succeeded.
				// An error during release is ignored so that it cannot replace the request's own
				// result or exception.
				method.releaseConnection();		
			}catch(Exception e){
				
			}			
		}
		// A failed call throws. Bodies of non-200 replies are returned as they are.
		return resXml;
	}
       
	
	
	
	public int getCurConnection() {
		return curConnection;
	}

	public void setCurConnection(int curConnection) {
		this.curConnection = curConnection;
	}

	public int getMaxConnection() {
		return maxConnection;
	}

	public void setMaxConnection(int maxConnection) {
		this.maxConnection = maxConnection;
	}

	
	public static void main(String[] args) {
		
		
		 // The target URL comes from the postURL system property and falls back to the built-in
		 // default.
		 String postURL=System.getProperty("postURL", "http://203.0.113.10/ihomev2/bankServlet");

		 String reqMsg="<?xml version=\"1.0\" encoding=\"gb2312\" ?><HZBANKB2B><ebank><common><transDate>20090711</transDate><transTime>140945</transTime><transCode>EB0001</transCode><transFlowNo>2585103</transFlowNo></common><input><customerId>756056415</customerId><customerNameCN>示例企业</customerNameCN><cardNo>123</cardNo></input><signData>MIIEvAYJKoZIhvcNAQcCoIIErTCCBKkCAQExCzAJBgUrDgMCGgUAMAsGCSqGSIb3DQEHAaCCA6gwggOkMIIDDaADAgECAhBwgsm3ecNvYUJ8KPilYx4wMA0GCSqGSIb3DQEBBQUAMCQxCzAJBgNVBAYTAkNOMRUwEwYDVQQKEwxDRkNBIFRFU1QgQ0EwHhcNMDkwMTE2MDc1MzQ2WhcNMTEwMTE2MDc1MzQ2WjB1MQswCQYDVQQGEwJDTjEVMBMGA1UEChMMQ0ZDQSBURVNUIENBMQ0wCwYDVQQLEwR0Y2NiMRQwEgYDVQQLEwtFbnRlcnByaXNlczEqMCgGA1UEAxQhMDQxQFpbNzU3MTExMDAzMF1AaHpiYW5rQDAwMDAwMDAzMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCykQTm3gyac490uo1FeARzf1gH0zgaUyBhm4glhTXuT+UpRgyOwQmOzqTYHCVbKyc6r+5/DkE7WjKbOPo9emABrsZ9XwwMMBzaZCTnQs93tou/jJT9JHoxxQyOVGB4TQUlVIWD3AavlLtjiOnvEHEDh0wA5Vgf39pzDLOggS6CMQIDAQABo4IBhDCCAYAwHwYDVR0jBBgwFoAURnLcJXKfAk5Vg7WA+Qvb6ZOz9EUwHQYDVR0OBBYEFPRUdHD4CEFf9e3qUPCYFbvDkHeKMAsGA1UdDwQEAwIFoDAMBgNVHRMEBTADAQEAMDsGA1UdJQQ0MDIGCCsGAQUFBwMBBggrBgEFBQcDAgYIKwYBBQUHAwMGCCsGAQUFBwMEBggrBgEFBQcDCDCB5QYDVR0fBIHdMIHaME6gTKBKpEgwRjELMAkGA1UEBhMCQ04xFTATBgNVBAoTDENGQ0EgVEVTVCBDQTEMMAoGA1UECxMDQ1JMMRIwEAYDVQQDEwljcmwxMjdfMjkwgYeggYSggYGGf2xkYXA6Ly8yMTAuNzQuNDEuODc6Mzg5L0NOPWNybDEyN18yOSxPVT1DUkwsTz1DRkNBIFRFU1QgQ0EsQz1DTj9jZXJ0aWZpY2F0ZVJldm9jYXRpb25MaXN0P2Jhc2U/b2JqZWN0Y2xhc3M9Y1JMRGlzdHJpYnV0aW9uUG9pbnQwDQYJKoZIhvcNAQEFBQADgYEAgoM7mQnlC3Fw4EQBRPfDS7SYxMcmkRkcq+NDDRqZ7akYHRt8xJSOFJ5HzlC11ucQrOyaC9rSqCfYPkS9vilyo0VVZJC5dhE9JwmZxDt80E3jHPW53qW/6sfkhNH5GeZAPDpFqr4yPinZC4yXBwnCaoesFJbCkKzh/VVEVMKqHkAxgd0wgdoCAQEwODAkMQswCQYDVQQGEwJDTjEVMBMGA1UEChMMQ0ZDQSBURVNUIENBAhBwgsm3ecNvYUJ8KPilYx4wMAkGBSsOAwIaBQAwDQYJKoZIhvcNAQEBBQAEgYAEAvjB6do6WqUy74jhU7NiWnnXgbhmeNAA7CKBujZGdAuM7jZ9I6eUMZJ6PbDZjTwHoXokLzWCrWKoh68eCQwqiUcJBZHFMhrf16NKCy0AvSJ+tiwn2IxEoSiZll3WOZxrz2p/Ww1t13glm456agpYdGFd4e8tBDC0L592zoXCQw==</signData></ebank></HZBANKB2B>";

		 
		 HttpLoanCommService test = new HttpLoanCommService();
		try{
             // Sends the sample request with the default 30-second timeouts and prints the reply,
             // or the stack trace on failure.
             String result=test.sendAndWait(reqMsg,postURL);
			 System.out.println(result);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
