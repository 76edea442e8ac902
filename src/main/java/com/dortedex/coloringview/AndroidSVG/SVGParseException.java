package com.dortedex.coloringview.AndroidSVG;

import org.xml.sax.SAXException;

/**
 *  Thrown when an SVG document contains an error.
 */
@SuppressWarnings("serial")
public class SVGParseException extends SAXException {

   /**
    * The cause form keeps the underlying exception for the caller.
    */
   SVGParseException(String msg) {
      super(msg);
   }

   SVGParseException(String msg, Exception e) {
      super(msg, e);
   }
}
