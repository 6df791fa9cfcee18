/*
 * Runs a login round trip from the command line. It encodes the password with the key, then sends
 * operator, password, channel and a timeout of 20000 to the remote host and port. Finally it
 * prints the raw reply.
 */
package com.dorsavik.remote;

import com.dorsavik.util.ThreeDesTool;

public class HttpSend {

	public static void main(String[] args){
		try{
			String login_oper="000123";
			String login_passwd="<PASSWORD>";
			String remoteIp = System.getProperty("remoteIp", "203.0.113.20");
			String port = System.getProperty("port", "7001");
			String txChan = "Oper";
			String desKey="<DES_KEY>";
			int timeout = 20000;
			
			login_passwd = ThreeDesTool.encodePwd(desKey, login_passwd);
			System.out.println("login_passwd=="+login_passwd);

			SendXmlUnitAction  action = new SendXmlUnitAction();
			HttpDummyClient client = new HttpDummyClient();		
			String res = "-1";
			String receiveStr = client.sendReq(remoteIp,port,login_oper,login_passwd,txChan,timeout);//访问服务端
			if(receiveStr != null){
				// The reply is parsed only when one arrived; index 0 takes the first node under
				// the response element.
				res = action.getAuthResult(receiveStr, 0);//取服务端返回的认证结果
			}
			System.out.println(receiveStr);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
