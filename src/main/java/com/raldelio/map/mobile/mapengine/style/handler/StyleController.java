/*
 * Parses a style XML file with StyleContentHandler and returns the styles it built, reading either
 * from the app assets or from a file system path. Both methods set up the parser the same way, and
 * each returns null after logging when anything fails.
 */
package com.raldelio.map.mobile.mapengine.style.handler;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StyleController {
	
	public static List<GeoStyle> loadStyles(String filepath,Context context) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handler matches element names by localName, which needs namespace processing
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			StyleContentHandler handler = new StyleContentHandler();
			// Set before parsing because the handler reads the context from its first startElement
			// call onward.
			handler.context = context;
			xmlReader.setContentHandler(handler);
			AssetManager asset = context.getAssets();
			// The stream is closed whether parsing finishes or throws.
			try (InputStream xin = asset.open(filepath)) {
				xmlReader.parse(new InputSource(xin));
			}
			return handler.getStyles();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("raldelio", e.toString());
		}
		// Reached for any exception, such as a missing file, malformed XML or a bad number inside
		// the handler, so callers must check for null rather than an empty list.
		return null;
	}
	
	public static List<GeoStyle> loadStylesInSDCard(String filepath,Context context){
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handler matches element names by localName, which needs namespace processing
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			StyleContentHandler handler = new StyleContentHandler();
			handler.context = context;
			xmlReader.setContentHandler(handler);
			// Here filepath is a path on the device file system, not an asset name.
			try (FileInputStream xin = new FileInputStream(filepath)) {
				xmlReader.parse(new InputSource(xin));
			}
			return handler.getStyles();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("raldelio", e.toString());
		}
		return null;
		
	}

}
