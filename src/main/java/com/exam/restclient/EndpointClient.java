/*
 * Plain data holder for a client id and key together with a requested category id and test id,
 * each read and written through a getter and setter with no checks.
 */
package com.exam.restclient;

public class EndpointClient {
	private String clientid;
	private String key;
	/**
	 * Both int fields stay 0 until their setters are called.
	 */
	private int req_categoryid;
	private int req_testid;
	
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String mclientid) {
		this.clientid = mclientid;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String mkey) {
		this.key = mkey;
	}
	public int getReq_categoryid() {
		return req_categoryid;
	}
	public void setReq_categoryid(int req_cat) {
		this.req_categoryid = req_cat;
	}
	public int getReq_testid() {
		return req_testid;
	}
	public void setReq_testid(int req_testid) {
		this.req_testid = req_testid;
	}
	
	
}
