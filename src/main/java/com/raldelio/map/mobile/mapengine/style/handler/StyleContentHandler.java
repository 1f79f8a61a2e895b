/*
 * Builds a list of GeoStyle objects from style XML as a SAX handler. startElement creates a style,
 * display, layer or anno object for each matching element and fills it from the element's
 * attributes. endElement links each finished layer into the current display, each display into the
 * current style and each style into the list. The current object of each kind is held in a field,
 * so prop must sit inside layer, layer inside display, and display or anno inside a style.
 */
package com.raldelio.map.mobile.mapengine.style.handler;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.raldelio.map.mobile.mapengine.style.GeoDisplay;
import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.GeoStyleAnno;
import com.raldelio.map.mobile.mapengine.style.GeoStyleLayer;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StyleContentHandler extends DefaultHandler{
	
	private List<GeoStyle> styles ;
	 
	/**
	 * Element currently being built; each field holds only the latest opened element of its kind,
	 * so a nested element of the same kind replaces it before it is attached.
	 */
	private GeoStyle style;
	 
	private GeoDisplay display;
	 
	private GeoStyleLayer layer;
	 
	private GeoStyleAnno anno;
	
	/**
	 * Must be set before parsing; startElement reads it for the density factor, symbol assets and
	 * dip conversion.
	 */
	public Context context = null;
	

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		styles = new ArrayList<GeoStyle>();
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Scale thresholds and widths below are multiplied by this factor, while hScale, vScale
		// and skew values are kept as written; for example minScale 1000 with a factor of 2 is
		// stored as 2000.
		float densityFactor = DisplayUtility.getDensityFactor(this.context);
		if (localName.equals("style")) {
			style = new GeoStyle();
			String name = attributes.getValue("name");
			style.setName(name);
			String type = attributes.getValue("type");
			style.setType(type);
			// The type attribute is required: a style without it makes type.equals throw and
			// aborts the parse.
			if (type.equals("marker")){
				String symbol =  attributes.getValue("symbol");
				AssetManager asset = context.getAssets();
				try {
					// Marker symbols come from the assets folder as symbol/<name>.png; if the file
					// is missing or unreadable, the error is printed and the style keeps no image.
					InputStream symbolStream = asset.open("symbol/"+symbol+".png");
					Bitmap symbolImg = BitmapFactory.decodeStream(symbolStream);
					symbolStream.close();
					style.setSymbolImg(symbolImg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		if (localName.equals("display")) {
			display = new GeoDisplay();
			String minScale = attributes.getValue("minScale");
			// A bound is enabled only when its attribute is present, so an absent minScale or
			// maxScale leaves that bound disabled.
			if (minScale !=null ){
				display.setEnableMinDisplayScale(true);
				display.setMinDisplayScale(Float.parseFloat(minScale)*densityFactor);
			}
			String maxScale = attributes.getValue("maxScale");
			if (maxScale !=null ){
				display.setEnableMaxDisplayScale(true);
				display.setMaxDisplayScale(Float.parseFloat(maxScale)*densityFactor);
			}
			String IsWidthChangeWithScale = attributes.getValue("isWidthChangeWithScale");
			if (IsWidthChangeWithScale !=null &&IsWidthChangeWithScale.equals("1")){
				display.setWidthChangeWithScale(true);
			}
		}
		if (localName.equals("layer")) {
			layer = new GeoStyleLayer();
		}
		// Each prop writes into the layer opened most recently, so a recognised prop before any
		// layer element, or a prop without a k attribute, throws and aborts the parse.
		if (localName.equals("prop")) {
			String k = attributes.getValue("k");
			String v = attributes.getValue("v");
			
			if (k.equals("capstyle")) {
				layer.setCapstyle(v);
			}
			
			if (k.equals("joinstyle")) {
				layer.setJoinstyle(v);
			}
			
			if (k.equals("color")) {
				// Colors are three comma-separated decimal components, for example 255,0,0 gives
				// opaque red; fewer than three parts throws, and extra parts are ignored.
				String[] value = v.split(",");
				layer.setColor(Color.rgb(Integer.parseInt(value[0]),Integer.parseInt(value[1]),
						Integer.parseInt(value[2])));
			}
			
			if (k.equals("width")) {
				layer.setWidth(Float.parseFloat(v)*densityFactor);
			}
			
			if (k.equals("maxwidth")) {
				layer.setMaxWidth(Float.parseFloat(v)*densityFactor);
			}
			
			if (k.equals("penstyle")) {
				layer.setPenStyle(v);
			}
			
			if (k.equals("use_custom_dash")) {
				if (v.equals("1")){
					layer.setUse_custom_dash(true);
				}
			}
			
			if (k.equals("customdash")) {
				layer.setCustomdash(v);
			}
			
			if (k.equals("color_fill")) {
				String[] value = v.split(",");
				layer.setFillColor(Color.rgb(Integer.parseInt(value[0]),Integer.parseInt(value[1]),
						Integer.parseInt(value[2])));
			}
			
			// The border keys write the same fields as color, width and penstyle, so when both
			// forms appear in one layer the later prop wins.
			if (k.equals("color_border")) {
				String[] value = v.split(",");
				layer.setColor(Color.rgb(Integer.parseInt(value[0]),Integer.parseInt(value[1]),
						Integer.parseInt(value[2])));
			}
			
			if (k.equals("width_border")) {
				layer.setWidth(Float.parseFloat(v)*densityFactor);
			}
			
			if (k.equals("style_border")) {
				layer.setPenStyle(v);
			}

		}
		
		// The anno is attached as soon as it opens, to whichever style was opened last, rather
		// than in endElement.
		if (localName.equals("anno")) {
			anno = new GeoStyleAnno();
			String isEnableAnno = attributes.getValue("isEnableAnno");
			if (isEnableAnno != null && isEnableAnno.equals("1")) {
				anno.setIsDisplayAnno(true);
			}
			String minScale = attributes.getValue("minScale");
			if (minScale != null) {
				anno.setIsEnableMinDisplayScale(true);
				anno.setMinDisplayScale(Float.parseFloat(minScale)*densityFactor);
			}
			String maxScale = attributes.getValue("maxScale");
			if (maxScale != null) {
				anno.setIsEnableMaxDisplayScale(true);
				anno.setMaxDisplayScale(Float.parseFloat(maxScale)*densityFactor);
			}
			
			String hScale = attributes.getValue("hScale");
			if (hScale != null) {
				anno.sethScale(Float.parseFloat(hScale));
			}
			
			String vScale = attributes.getValue("vScale");
			if (vScale != null) {
				anno.setvScale(Float.parseFloat(vScale));
			}
			
			String annoSize = attributes.getValue("annoSize");
			if (annoSize != null) {
				// Text size goes through dip2px instead of the density factor used for the other
				// sizes.
				anno.setAnnoSize(DisplayUtility.dip2px(context, Float.parseFloat(annoSize)));
			}
			
			String annoColor = attributes.getValue("annoColor");
			if (annoColor != null) {
				String[] value = annoColor.split(",");
				anno.setAnnoColor(Color.rgb(Integer.parseInt(value[0]),
						Integer.parseInt(value[1]), Integer.parseInt(value[2])));
			}
			
			String annoBorderColor = attributes.getValue("annoBorderColor");
			if (annoBorderColor != null) {
				String[] value = annoBorderColor.split(",");
				anno.setAnnoBorderColor(Color.rgb(Integer.parseInt(value[0]),
						Integer.parseInt(value[1]), Integer.parseInt(value[2])));
			}
			
			String skewX = attributes.getValue("skewX");
			if (skewX != null) {
				anno.setSkewX(Float.parseFloat(skewX));
			}
			
			String skewY = attributes.getValue("skewY");
			if (skewY != null) {
				anno.setSkewY(Float.parseFloat(skewY));
			}
			
			String backColor = attributes.getValue("backColor");
			if (backColor != null) {
				String[] value = backColor.split(",");
				anno.setBackColor(Color.rgb(Integer.parseInt(value[0]),
						Integer.parseInt(value[1]), Integer.parseInt(value[2])));
			}
			
			String backBorderColor = attributes.getValue("backBorderColor");
			if (backBorderColor != null) {
				String[] value = backBorderColor.split(",");
				anno.setBackBorderColor(Color.rgb(Integer.parseInt(value[0]),
						Integer.parseInt(value[1]), Integer.parseInt(value[2])));
			}
			
			String backBorderWidth = attributes.getValue("backBorderWidth");
			if (backBorderWidth != null) {
				anno.setBackBorderWidth(Float.parseFloat(backBorderWidth)*densityFactor);
			}
			
			String isUnderline = attributes.getValue("isUnderline");
			if (isUnderline != null && isUnderline.equals("1")) {
				anno.setbIsUnderline(true);
			}
			
			style.setGeoStyleAnno(anno);
		}
		
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Attaching on the closing tag means all of a layer's props are applied before it is
		// added, and a display is added even if it holds no layers.
		if( localName.equals("style") ) { 
			styles.add(style);
	    } 
		if( localName.equals("display") ) { 
			style.addDisplay(display);
	    } 
		if( localName.equals("layer") ) { 
			display.addLayer(layer);
	    } 
	}
	 
	 /** 
	  * 获取解析到的样式信息 
	  * @return 解析到的样式信息 
	 */
	 public List<GeoStyle> getStyles(){
		 return styles;
	 }
}
