/*
 * Package-private checked exception carrying a message and, optionally, the exception that caused
 * it.
 */
package com.dortedex.coloringview.AndroidSVG;

@SuppressWarnings("serial")
class CSSParseException extends Exception {

   CSSParseException(String msg) {
      super(msg);
   }

   CSSParseException(String msg, Exception e) {
      super(msg, e);
   }
}
