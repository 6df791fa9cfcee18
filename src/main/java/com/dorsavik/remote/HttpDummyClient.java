package com.dorsavik.remote;

public class HttpDummyClient {

	/**
	 * 向认证服务端发送登录报文
	 * @param remoteIp 服务端IP
	 * @param port 服务端端口
	 * @param login_oper 用户名
	 * @param login_passwd 密码(已加密)
	 * @param txChan 交互类型
	 * @param timeout 连接及读取超时(毫秒)
	 * @return 服务端返回的报文
	 * @throws Exception
	 */
	public String sendReq(String remoteIp, String port, String login_oper, String login_passwd, String txChan, int timeout) throws Exception {
		String reqMsg = new SendXmlUnitAction().generateInfo(login_oper, login_passwd, remoteIp, txChan);
		return new HttpLoanCommService(timeout, timeout).sendMessage("http://" + remoteIp + ":" + port + "/ssoauth", reqMsg);
	}
}
