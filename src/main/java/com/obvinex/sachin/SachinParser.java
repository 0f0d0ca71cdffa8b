/*
 * Reads century records from an XML stream with the DOM parser and turns them into Sachin objects.
 * parse makes every Row element one entry of list. It then makes two more passes over the same
 * rows, filling testList and OdiList with only the rows whose B attribute is Test or ODI. The
 * getters return the lists that parse fills; the lists are never cleared, so a second parse call
 * appends to them.
 */
package com.obvinex.sachin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SachinParser {
	private DocumentBuilderFactory factory;
	private DocumentBuilder builder;
	private static final String FILE_EXTENSION = ".jpg";
	
	/**
	 * Returns the named attribute's value, or null when the element has no such attribute, so a
	 * Sachin built from these values can carry null fields.
	 */
	private String getNodeValue(NamedNodeMap mapAtt,String val){
		Node node;
		String ret=null;
		node = mapAtt.getNamedItem(val);
		if (node != null){
			ret = node.getNodeValue();
		}
		return ret;
	}
	
	private final List<Sachin> list = new ArrayList<Sachin>();
	private final List<Sachin> testList = new ArrayList<Sachin>();
	private final List<Sachin> OdiList = new ArrayList<Sachin>();
	
	public List<Sachin> getList() {
		return list;
	}

	public List<Sachin> getTestList(){
		return testList;
	}
	
	public List<Sachin> getOdiList(){
		return OdiList;
	}
	
	//parse RAW XML
	public void parse(InputStream instream) {
		try {
			this.factory = DocumentBuilderFactory.newInstance();
			this.builder = factory.newDocumentBuilder();
			this.builder.isValidating();
			
			// A SAXException or IOException from parsing or closing is caught below before any row
			// is added, leaving all three lists empty.
			Document doc = builder.parse(instream, null);
			instream.close();
			// normalize merges adjacent text nodes in the tree before the rows are read.
			doc.getDocumentElement().normalize();
			
			NodeList centuryList = doc.getElementsByTagName("Row");
			int length = centuryList.getLength();
		
			for (int j = 0; j < length; j++) {
				Node rowNode = centuryList.item(j);
				NamedNodeMap rowAttrs = rowNode.getAttributes();
				// Grab century attributes
				String centuryNo = getNodeValue(rowAttrs,"A");
				String format = getNodeValue(rowAttrs,"B");
				String score = getNodeValue(rowAttrs,"C");
				String against = getNodeValue(rowAttrs,"D");
				String ground = getNodeValue(rowAttrs,"E");
				String date = getNodeValue(rowAttrs,"F");
				String desc = getNodeValue(rowAttrs,"G");
				
				// The image name is the row's 1-based position in the whole document, e.g. the
				// third Row gets "3.jpg"; the Test and ODI passes use the same index, so a century
				// keeps the same image in every list.
				Sachin centuries = new Sachin(centuryNo, format, score, against, ground, date, desc,  (j+1) + FILE_EXTENSION);
				list.add(centuries);
			}
			
			for (int j1 = 0; j1 < length; j1++) {
				NamedNodeMap rowAttrs = centuryList.item(j1).getAttributes();
				String node = getNodeValue(rowAttrs,"B");
				// The comparison ignores case, so "test" also matches; a row whose format is
				// neither Test nor ODI appears only in list.
				if(node.toString().equalsIgnoreCase("Test")){
					rowAttrs = centuryList.item(j1).getAttributes();
					// Grab century attributes
					String centuryNo = getNodeValue(rowAttrs,"A");
					String format = getNodeValue(rowAttrs,"B");
					String score = getNodeValue(rowAttrs,"C");
					String against = getNodeValue(rowAttrs,"D");
					String ground = getNodeValue(rowAttrs,"E");
					String date = getNodeValue(rowAttrs,"F");
					String desc = getNodeValue(rowAttrs,"G");
					
					Sachin centuries = new Sachin(centuryNo, format, score, against, ground, date, desc, (j1+1) + FILE_EXTENSION);
					testList.add(centuries);
				}
			}
			
			for (int j2 = 0; j2 < length; j2++) {
				NamedNodeMap rowAttrs = centuryList.item(j2).getAttributes();
				String node = getNodeValue(rowAttrs,"B");
				if(node.toString().equalsIgnoreCase("ODI")){
					rowAttrs = centuryList.item(j2).getAttributes();
					// Grab century attributes
					String centuryNo = getNodeValue(rowAttrs,"A");
					String format = getNodeValue(rowAttrs,"B");
					String score = getNodeValue(rowAttrs,"C");
					String against = getNodeValue(rowAttrs,"D");
					String ground = getNodeValue(rowAttrs,"E");
					String date = getNodeValue(rowAttrs,"F");
					String desc = getNodeValue(rowAttrs,"G");
					
					Sachin centuries = new Sachin(centuryNo, format, score, against, ground, date, desc, (j2+1) + FILE_EXTENSION);
					OdiList.add(centuries);
				}
			}
			
			
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}		
	}
}
