/*
 * Parses the server's XML reply and reads two values from it by position. One DocumentBuilder is
 * built at construction and reused for every parse. The status is the text of the root's first
 * child, and the image URL is the text inside the first child of the root's third child. The most
 * recent parse result is also kept in the dom field and overwritten on each call.
 */
package com.calvazo.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * xml处理类
 *
 */
public class XmlProcess {
	private DocumentBuilderFactory dbfactory=DocumentBuilderFactory.newInstance();
	private DocumentBuilder db;
	private Document dom;
	
	/**
	 * 创建db对象
	 */
	public XmlProcess(){
		try {
			//不展开实体引用
			dbfactory.setExpandEntityReferences(false);
			db=dbfactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将字符串转换成xml文件对象
	 * @param xmlstring
	 * @return
	 */
	public Document getXmlDocumentFromXmlString(String xmlstring){
		// The string is turned into bytes with the platform default charset before parsing.
		ByteArrayInputStream inputStream=new ByteArrayInputStream(xmlstring.getBytes());
		InputSource inputSource=new InputSource(inputStream);
		// Cleared first, so a failed parse returns null instead of the previous document.
		dom=null;
		try {
			dom=db.parse(inputSource);
		} catch (SAXException e) {e.printStackTrace();
		} catch (IOException e) {e.printStackTrace();}
		return dom;
	}
	
	/**
	 * 返回xml文件对象中所包含的文件地址
	 * @param dom
	 * @return
	 */
	public String getImagePathFromDocument(Document dom){
		Element docEle=dom.getDocumentElement();
		// Children are taken by index, and whitespace text nodes count, so item(2) is the third
		// element only when the reply has no whitespace between tags.
		Element contentNode=(Element) docEle.getChildNodes().item(2);
		Element fileurl=(Element) contentNode.getChildNodes().item(0);
		return fileurl.getFirstChild().getNodeValue();
	}
	
	/**
	 * 返回对象的状态码
	 * @param dom
	 * @return
	 */
	public String getStatusFromDocument(Document dom){
		Element docEle=dom.getDocumentElement();
		Element statusNode=(Element)docEle.getChildNodes().item(0);
		// The text of the first child element is the status that NetWork compares with "0".
		return statusNode.getFirstChild().getNodeValue();
	}
	
	
}
