// Stand-in for the Qoppa PDF viewer (a commercial renderer, not served here).
package com.qoppa.android.pdf;

public class PDFException extends Exception {
	public PDFException(String message) {
		super(message);
	}
}
